package com.tencent.padqq.module.chat.view;

import android.widget.ImageView;

/**
 * 自定义表情图标View
 */
public class DiyEmoWindowAdapter$DiyEmoItemDataHolder {
	/**
	 * Cached in the cell view's tag so getView can rebind a recycled cell without finding its
	 * views again.
	 */
	final DiyEmoWindowAdapter adapter;

	public ImageView image;
	public ImageView deleteButton;
	public Object item;

	public DiyEmoWindowAdapter$DiyEmoItemDataHolder(DiyEmoWindowAdapter adapter) {
		this.adapter = adapter;
	}
}
