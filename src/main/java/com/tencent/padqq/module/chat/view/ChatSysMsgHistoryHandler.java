package com.tencent.padqq.module.chat.view;

import android.os.Handler;
import android.os.Message;

class ChatSysMsgHistoryHandler extends Handler {
	final ChatSysMsgHistory history;
	
	ChatSysMsgHistoryHandler(ChatSysMsgHistory history) {
		this.history = history;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// msg.obj must be the custom emotion path as a String. Other message codes are ignored.
		case 62:
			String emoPath = (String)msg.obj;
			history.addCustomEmotionMessage(emoPath);
			break;
		default:
			break;
		}
	}
}
