package com.tencent.padqq.module.chat.view;

/**
 * 自定义表情窗口的"+"号图标
 */
public class DiyEmoWindowAdapter$DiyEmoAddTag {

	/**
	 * A marker object: getItem returns it for the "add" cell so bindView can tell it apart from
	 * emoticons.
	 */
	final DiyEmoWindowAdapter adapter;

	public DiyEmoWindowAdapter$DiyEmoAddTag(DiyEmoWindowAdapter adapter) {
		this.adapter = adapter;
	}
}
