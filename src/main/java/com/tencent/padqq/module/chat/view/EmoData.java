/*
 * Holds the custom emoticon list for the account that is currently signed in. getInstance builds a
 * new instance and reloads it from QQ3 whenever the current account number differs from the one it
 * was built for. Adding and removing items changes the in-memory list and also persists the change
 * through QQ3. getItems returns the live list itself, which DiyEmoWindowAdapter pages through.
 */
package com.tencent.padqq.module.chat.view;

import com.tencent.msfqq2011.im.data.db.struct.DiyEmoItem;
import com.tencent.pad.qq.QQ3;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EmoData {
	private static EmoData mInstance = null;
	
	private List items;
	
	/**
	 * Starts at -1 so the first getInstance call always builds the instance.
	 */
	private static long mInstanceUin = -1L;

	public static EmoData getInstance() {
		// An account switch replaces the instance, so a list obtained earlier from the old
		// instance no longer receives changes.
		if ((mInstance == null) || (QQ3.getInstance().getCurrentUinLong() != mInstanceUin)) {
			mInstance = new EmoData();
			mInstance.reload();
			mInstanceUin = QQ3.getInstance().getCurrentUinLong();
		}
		return mInstance;
	}

	private EmoData() {
		items = new ArrayList();
	}
	
	public void release() {
	}

	/**
	 * Returns the internal list rather than a copy, so later adds and removes show through it.
	 */
	public synchronized List getItems() {
		return this.items;
	}
	
	public synchronized void clearForUin(long uin){
	}

	public synchronized void removeItem(DiyEmoItem item) {
		this.items.remove(item);
		
		// save changes
		QQ3.getInstance().removeDiyEmo(item);
	}

	public synchronized void removeItems(List dataList) {
		Iterator localIterator = dataList.iterator();
		while (true) {
			if (!localIterator.hasNext())
				return;
			DiyEmoItem item = (DiyEmoItem) localIterator.next();
			removeItem(item);
		}
	}

	/**
	 * md5 must not be null, because equals is called on it.
	 */
	public synchronized boolean containsMd5(String md5) {
		int length = this.items.size();
		for (int j = 0; j < length; j++) {
			DiyEmoItem item = (DiyEmoItem) items.get(j);
			if (item != null && md5.equals(item.md5)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Duplicates are not checked here; callers can test with containsMd5 first. The method always
	 * returns true.
	 */
	public synchronized boolean addItem(String filePath, String md5) {
		DiyEmoItem item = new DiyEmoItem();
		item.filePath = filePath;
		item.md5 = md5;
		this.items.add(item);

		// save this item
		QQ3.getInstance().addDiyEmo(item);
		return true;
	}

	public synchronized int getSize() {
		return items.size();
	}
	
	/**
	 * Clears the list and copies in the persisted items; a null or empty result from QQ3 leaves
	 * the list empty.
	 */
	public List reload(){
		this.items.clear();
		List list = QQ3.getInstance().getDiyEmoItems();
		if(list != null && list.size() > 0){
			this.items.addAll(list);
		}
		return this.items;
	}
}
