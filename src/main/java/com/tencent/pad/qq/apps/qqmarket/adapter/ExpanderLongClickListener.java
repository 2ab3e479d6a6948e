package com.tencent.pad.qq.apps.qqmarket.adapter;

import android.view.View;

 /**
  * The same as the expander click, but for long presses. It returns false when no listener is set,
  * so the press is not consumed.
  */
 class ExpanderLongClickListener implements android.view.View.OnLongClickListener
{

	ExpanderLongClickListener(ExpanderGridAdapter expandergridadapter) {
		adapter = expandergridadapter;
	}

	public boolean onLongClick(View view) {
		boolean flag = false;
		if (((ExpanderGridAdapter) adapter).itemLongClickListener != null) {
			int childPosition = ((Integer) view
					.getTag(2131230744)).intValue();
			int groupPosition = ((Integer) view
					.getTag(2131230745)).intValue();
			long itemId = adapter.getChildId(groupPosition, childPosition);
			flag = ((ExpanderGridAdapter) adapter).itemLongClickListener.onItemLongClick(null, view,
					childPosition, itemId);
		}
		return flag;
	}

	final ExpanderGridAdapter adapter;
}
