package com.tencent.pad.qq.apps.qqmarket.adapter;

import android.view.View;

 /**
  * Passes a tap on a child cell to the adapter's item listener. Group and child positions are read
  * from the view's tags.
  */
 class ExpanderClickListener implements android.view.View.OnClickListener
{

	ExpanderClickListener(ExpanderGridAdapter expandergridadapter) {
		adapter = expandergridadapter;
	}

	public void onClick(View view) {
		if (((ExpanderGridAdapter) adapter).itemClickListener != null) {
			int childPosition = ((Integer) view
					.getTag(2131230744)).intValue();
			int groupPosition = ((Integer) view
					.getTag(2131230745)).intValue();
			long itemId = adapter.getChildId(groupPosition, childPosition);
			((ExpanderGridAdapter) adapter).itemClickListener.onItemClick(null,
					view, childPosition, itemId);
		}
	}

	final ExpanderGridAdapter adapter;
}
