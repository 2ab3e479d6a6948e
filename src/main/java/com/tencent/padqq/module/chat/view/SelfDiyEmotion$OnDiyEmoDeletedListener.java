package com.tencent.padqq.module.chat.view;

/**
 * Receives the file path of a removed custom emotion.
 */
public interface SelfDiyEmotion$OnDiyEmoDeletedListener {
	public void onEmoDeleted(String emoPath);
}
