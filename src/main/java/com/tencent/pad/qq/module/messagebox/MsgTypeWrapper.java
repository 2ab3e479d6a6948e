package com.tencent.pad.qq.module.messagebox;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.RecentItem;

import java.util.Iterator;
import java.util.Vector;

public class MsgTypeWrapper {
	private int normalCount;
	private int specialCount;
	private Vector items;

	public MsgTypeWrapper(Vector data) {
		this.normalCount = 0;
		this.specialCount = 0;
		if (data == null) {
			throw new IllegalArgumentException(
					"can not initial MsgTypeWrapper with a null data.");
		}
		items = data;
		refresh();
	}

	private void resetCounts() {
		this.normalCount = 0;
		this.specialCount = 0;
	}

	public void refresh() {
		resetCounts();
		Iterator it = items.iterator();
		while (it.hasNext()) {
			RecentItem item = (RecentItem) it.next();
			if (item != null && item.index > 0) {
				int type = item.getType();
				switch (type) {
				case 2:
					this.specialCount += item.index;
					break;
				default:
					this.normalCount += item.index;
					break;
				}
			} else {
				it.remove();
			}
		}
	}

	public int getTotalCount() {
		return this.normalCount + this.specialCount;
	}

	public int getNormalCount() {
		return this.normalCount;
	}

	public int getSpecialCount() {
		return this.specialCount;
	}
}
