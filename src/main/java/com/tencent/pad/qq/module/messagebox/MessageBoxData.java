package com.tencent.pad.qq.module.messagebox;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.RecentItem;

import java.util.Vector;

public class MessageBoxData {
	final GlobalMessageBox owner;
	final Vector items;

	public MessageBoxData(GlobalMessageBox box) {
		this.owner = box;
		items = new Vector();
	}

	public int getCount() {
		return items.size();
	}

	public RecentItem getItem(int index) {
		return (RecentItem) items.elementAt(index);
	}
}
