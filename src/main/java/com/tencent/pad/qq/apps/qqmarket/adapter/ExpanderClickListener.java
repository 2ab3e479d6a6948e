package com.tencent.pad.qq.apps.qqmarket.adapter;

import com.tencent.pad.qq.R;

import android.view.View;

 /**
  * Turns a click on an expandable grid cell into the adapter's item-click callback. The child and
  * group positions come from the view's two Integer tags, and the item id comes from getChildId.
  * The parent argument passed on is always null.
  */
 class ExpanderClickListener implements android.view.View.OnClickListener
{

	ExpanderClickListener(ExpanderGridAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View view) {
		// With no listener registered, the click is ignored and no tags are read.
		if (((ExpanderGridAdapter) adapter).itemClickListener != null) {
			// Both tags must hold Integers, otherwise the cast or unboxing throws.
			int childPosition = ((Integer) view
					.getTag(R.id.adapter_use_object)).intValue();
			int groupPosition = ((Integer) view
					.getTag(R.id.adapter_use_list_type)).intValue();
			long itemId = adapter.getChildId(groupPosition, childPosition);
			((ExpanderGridAdapter) adapter).itemClickListener.onItemClick(null,
					view, childPosition, itemId);
		}
	}

	final ExpanderGridAdapter adapter;
}
