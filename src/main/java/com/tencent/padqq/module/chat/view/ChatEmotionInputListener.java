/*
 * Supplies the view for an inner-input status by hiding the custom-emotion tip first and then
 * asking ChatEmotion for that status's view; status changes are ignored.
 */
package com.tencent.padqq.module.chat.view;

import android.view.View;

import com.tencent.pad.qq.mainframe.base.InnerInputManager;

class ChatEmotionInputListener implements InnerInputManager.InnerInputStatusChangedListener {
	final ChatEmotion emotion;
	
	ChatEmotionInputListener(ChatEmotion peer) {
		this.emotion = peer;
	}
	
	@Override
	public View getStatusView(int status) {
		emotion.selfDiyEmotion.showTip(0, false);
		return emotion.getEmotionView(status);
	}

	@Override
	public void onStatusChanged() {}
}
