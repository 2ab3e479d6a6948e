/*
 * Turns a click in the flat friend list into the shared selection: it hides the search results,
 * reads the BaseDataItem at the clicked position and sends its (type, uin) pair to every view
 * through applySelection.
 */
package com.tencent.pad.qq.module.share;

import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.BaseDataItem;
import com.tencent.pad.qq.module.PicShareLocalSearchBuddy;

class PicShareContactClickListener implements AdapterView.OnItemClickListener {
	final PicShare owner;

	PicShareContactClickListener(PicShare owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView v, View view, int itemPosition,
			long id) {
		PicShareLocalSearchBuddy.hideMe();
		BaseDataItem item = (BaseDataItem) owner.friendAdapter
				.getItem(itemPosition);
		Pair pair = new Pair(Integer.valueOf(item.getType()), item.getUin());
		owner.selectedItem = pair;
		owner.applySelection(pair);
	}
}
