package com.tencent.pad.qq.module.messagebox;

import android.os.Message;

import com.tencent.padqq.app.HandlerMsgDispatcher;

class MessageBoxDispatcher extends HandlerMsgDispatcher {
	final GlobalMessageBox messageBox;

	MessageBoxDispatcher(GlobalMessageBox box, short priority) {
		super(priority);
		this.messageBox = box;
	}

	@Override
	public void onMessage(Message message) {
		switch (message.what) {
		case 26:
		case 33:
		case 58:
		case 2003:
		case 2006:
		case 2017:
		case 2056:
			messageBox.reload();
		}
	}
}
