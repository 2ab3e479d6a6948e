/*
 * Turns a click on a search result into the shared selection: the SearchFriendInfoData is read
 * from the clicked row's tag, and its type and uin go to selectedItem, the three adapters and the
 * search view.
 */
package com.tencent.pad.qq.module.share;

import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.msfqq2011.im.bean.SearchFriendInfoData;

class PicShareSearchClickListener implements AdapterView.OnItemClickListener {
	final PicShare owner;
	PicShareSearchClickListener(PicShare owner) {
		this.owner = owner;
	}
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		SearchFriendInfoData item = (SearchFriendInfoData) view.getTag();
		Pair pair = null;
		// A row without a tag leaves the previous selection as it was.
		if (item != null) {
			pair = new Pair(item.type, item.uin);
			owner.selectedItem = pair;
			owner.groupAdapter.setSelected(pair);
			owner.friendAdapter.setSelected(pair);
			owner.recentAdapter.setSelected(pair);
			owner.localSearchBuddy.updateSelection(pair);
		}

	}
}
