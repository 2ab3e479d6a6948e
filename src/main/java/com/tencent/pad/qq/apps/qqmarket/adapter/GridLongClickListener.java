package com.tencent.pad.qq.apps.qqmarket.adapter;

import com.tencent.pad.qq.R;

import android.view.View;

 /**
  * Turns a long press on a grid cell into the adapter's item-long-click callback. The index comes
  * from the position tag, and the callback's result is returned as the consumed flag.
  */
 class GridLongClickListener implements android.view.View.OnLongClickListener
{

	GridLongClickListener(GridAdapter adapter) {
		this.adapter = adapter;
	}

	public boolean onLongClick(View view) {
		// Remains false when no listener is set, so an unhandled long press is not consumed.
		boolean flag = false;
		if (((GridAdapter) adapter).itemLongClickListener != null) {
			int itemIndex = ((Integer) view
					.getTag(R.id.position)).intValue();
			long itemId = adapter.getItemId(itemIndex);
			flag = ((GridAdapter) adapter).itemLongClickListener.onItemLongClick(null, view,
					itemIndex, itemId);
		}
		return flag;
	}

	final GridAdapter adapter;
}
