/*
 * Keeps a list of custom emoticon items with no duplicates, plus a cache from md5 strings to weak
 * references of decoded bitmaps. Availability combines two flags: isAvailable is true only when
 * enabled is set and disabled is clear. removeBitmaps drops cache entries by each given item's
 * md5.
 */
package com.tencent.pad.qq.component;

import android.graphics.Bitmap;

import com.tencent.msfqq2011.im.data.db.struct.DiyEmoItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 自定义表情管理器，处理自定义表情
 * 
 */
public class DiyEmoManager {
	private boolean enabled = true;
	private boolean disabled = false;
	
	/**
	 * Raw list; addItem checks contains, which uses equals, so an equal item is never added twice.
	 */
	private List items = new ArrayList();
	/**
	 * Keys are held weakly by the map and values are WeakReferences, so a lookup can return null,
	 * or a reference whose get() is null once the bitmap is collected.
	 */
	private WeakHashMap bitmapRefs = new WeakHashMap(); 
	
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	public boolean isDisabled() {
		return disabled;
	}
	
	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}
	
	/**
	 * Defaults give true; either setEnabled(false) or setDisabled(true) makes it false.
	 */
	public boolean isAvailable() {
		return !disabled && enabled;
	}

	public void addItem(DiyEmoItem item) {
		if (items.contains(item)) {
			return;
		}
		items.add(item);
	}
	
	public void removeItem(DiyEmoItem item) {
		items.remove(item);
	}
	
	public void clearItems() {
		items.clear();
	}
	
	public boolean containsItem(DiyEmoItem item) {
		return items.contains(item);
	}
	
	/**
	 * Returns the live list, so a caller's changes alter the manager's contents.
	 */
	public List getItems() {
		return items;
	}
	
	public int getItemCount() {
		return items.size();
	}
	
	public void putBitmap(String md5, Bitmap bitmap) {
		bitmapRefs.put(md5, new WeakReference(bitmap));
	}
	
	public WeakReference getBitmapRef(String md5) {
		return (WeakReference) bitmapRefs.get(md5);
	}
	
	public void clearBitmapRefs() {
		bitmapRefs.clear();
	}
	
	public void removeBitmaps(List items) {
		// A null or empty list leaves the cache untouched.
		if (items == null || items.size() == 0) {
			return;
		}
		
		for (int i = 0, count = items.size(); i < count; i++) {
			DiyEmoItem item = (DiyEmoItem) items.get(i);
			// Null entries are skipped; the others remove the cache entry keyed by their md5.
			if (item == null) {
				continue;
			}
			bitmapRefs.remove(item.md5);
		}
	}
}
