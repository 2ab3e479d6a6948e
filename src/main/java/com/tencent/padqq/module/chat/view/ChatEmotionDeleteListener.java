/*
 * Implements the custom-emotion deletion callback for a ChatEmotion: the deleted path is removed
 * from its recent-emotion list, when that list exists.
 */
package com.tencent.padqq.module.chat.view;

class ChatEmotionDeleteListener implements SelfDiyEmotion.OnDiyEmoDeletedListener {
	final ChatEmotion emotion;
	
	ChatEmotionDeleteListener(ChatEmotion peer) {
		this.emotion = peer;
	}
	
	@Override
	public void onEmoDeleted(String emoPath) {
		// remove this item from recent emotions
		if (emotion.recentEmotion != null) {
			emotion.recentEmotion.removeByPath(emoPath);
		}
	}
}
