package com.tencent.pad.qq.apps.qqmarket.adapter;

import com.tencent.pad.qq.R;

import android.view.View;

 /**
  * Turns a click on a grid cell into the adapter's item-click callback. The item index is read
  * from the view's position tag, and its id from getItemId.
  */
 class GridClickListener implements android.view.View.OnClickListener
{

	GridClickListener(GridAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View view) {
		// Without a listener, the click is dropped.
		if (((GridAdapter) adapter).itemClickListener != null) {
			// The position tag must be an Integer, or unboxing throws.
			int itemIndex = ((Integer) view
					.getTag(R.id.position)).intValue();
			long itemId = adapter.getItemId(itemIndex);
			((GridAdapter) adapter).itemClickListener.onItemClick(null, view,
					itemIndex, itemId);
		}
	}

	final GridAdapter adapter;
}
