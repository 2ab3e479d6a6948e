/*
 * Runs message codes on the Handler's thread for a ChatEmotion: code 62 adds a custom emotion to
 * the panel, code 63 starts image picking, and other codes are ignored.
 */
package com.tencent.padqq.module.chat.view;

import android.os.Handler;
import android.os.Message;

import com.tencent.pad.qq.module.SendFileActivityExtends;

class ChatEmotionHandler extends Handler {
	final ChatEmotion emotion;
	
	ChatEmotionHandler(ChatEmotion peer) {
		this.emotion = peer;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 62:
			// msg.obj must be a String path here; any other type makes the cast throw.
			String path = (String)msg.obj;
			emotion.addDiyEmotionToPanel(path);
			break;
		case 63:
			SendFileActivityExtends activity = SendFileActivityExtends.getInstance();
			// This handler is passed along so the picker can post its result back to it.
			activity.pickImage(this);
			break;
		default:
			break;
		}
	}
}
