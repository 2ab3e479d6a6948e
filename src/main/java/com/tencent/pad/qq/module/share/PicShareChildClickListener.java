/*
 * Turns a click on a friend inside a buddy group into the shared selection: it enables the send
 * button, hides the search results and sends the child's (type, uin) pair to every view through
 * applySelection.
 */
package com.tencent.pad.qq.module.share;

import android.util.Pair;
import android.view.View;
import android.widget.ExpandableListView;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.BaseDataItem;
import com.tencent.pad.qq.module.PicShareLocalSearchBuddy;

class PicShareChildClickListener implements ExpandableListView.OnChildClickListener {
	final PicShare owner;

	PicShareChildClickListener(PicShare owner) {
		this.owner = owner;
	}

	@Override
	public boolean onChildClick(ExpandableListView v, View view,
			int groupPosition, int childPosition, long id) {
		owner.sendButton.setEnabled(true);
		PicShareLocalSearchBuddy.hideMe();
		BaseDataItem item = (BaseDataItem) owner.groupAdapter.getChild(groupPosition,
				childPosition);
		Pair pair = new Pair(Integer.valueOf(item.getType()), item.getUin());
		owner.selectedItem = pair;
		owner.applySelection(pair);
		// Returning false leaves the click unconsumed, so the list's default child-click handling
		// still runs.
		return false;
	}
}
