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
		// msg.obj is the folder chosen for the export, as a String. Other message codes are ignored.
		case 62:
			String emoPath = (String)msg.obj;
			history.showExportToast(emoPath);
			break;
		default:
			break;
		}
	}
}
