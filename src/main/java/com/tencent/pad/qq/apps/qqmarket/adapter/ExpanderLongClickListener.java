package com.tencent.pad.qq.apps.qqmarket.adapter;

import com.tencent.pad.qq.R;

import android.view.View;

 /**
  * Turns a long press on an expandable grid cell into the adapter's item-long-click callback. The
  * child and group positions come from the view tags, and the id from getChildId. The callback's
  * result is returned as the consumed flag.
  */
 class ExpanderLongClickListener implements android.view.View.OnLongClickListener
{

	ExpanderLongClickListener(ExpanderGridAdapter adapter) {
		this.adapter = adapter;
	}

	public boolean onLongClick(View view) {
		// Stays false when no listener is set, so the long press is left unconsumed.
		boolean flag = false;
		if (((ExpanderGridAdapter) adapter).itemLongClickListener != null) {
			int childPosition = ((Integer) view
					.getTag(R.id.adapter_use_object)).intValue();
			int groupPosition = ((Integer) view
					.getTag(R.id.adapter_use_list_type)).intValue();
			// The callback receives the child position, not the group position; both tags must be
			// Integers.
			long itemId = adapter.getChildId(groupPosition, childPosition);
			flag = ((ExpanderGridAdapter) adapter).itemLongClickListener.onItemLongClick(null, view,
					childPosition, itemId);
		}
		return flag;
	}

	final ExpanderGridAdapter adapter;
}
