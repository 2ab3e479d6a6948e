/*
 * Turns a click in the recent contacts list into the shared selection: it enables the send button,
 * hides the search results, reads the RecentItem at the clicked position and sends its (type, uin)
 * pair to every view through applySelection.
 */
package com.tencent.pad.qq.module.share;

import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.RecentItem;
import com.tencent.pad.qq.module.PicShareLocalSearchBuddy;

class PicShareRecentClickListener implements AdapterView.OnItemClickListener {
	final PicShare owner;

	PicShareRecentClickListener(PicShare owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView v, View view, int itemPosition,
			long id) {
		long currentTime = System
				.currentTimeMillis();
		owner.sendButton.setEnabled(true);
		PicShareLocalSearchBuddy.hideMe();
		RecentItem item = (RecentItem) owner.recentAdapter
				.getItem(itemPosition);
		Pair pair = new Pair(Integer.valueOf(item.getType()), item.getUin());
		owner.selectedItem = pair;
		owner.applySelection(pair);

	}

}
