package com.tencent.pad.qq.module.messagebox;

import android.os.Message;

import com.tencent.padqq.app.HandlerMsgDispatcher;

class MessageBoxDispatcher extends HandlerMsgDispatcher {
	final GlobalMessageBox messageBox;

	MessageBoxDispatcher(GlobalMessageBox box, short priority) {
		super(priority);
		registerMessage(26, PRIORITY_LEVEL_NORMAL);
		registerMessage(33, PRIORITY_LEVEL_NORMAL);
		registerMessage(58, PRIORITY_LEVEL_NORMAL);
		registerMessage(2003, PRIORITY_LEVEL_NORMAL);
		registerMessage(2006, PRIORITY_LEVEL_NORMAL);
		registerMessage(2017, PRIORITY_LEVEL_NORMAL);
		registerMessage(2056, PRIORITY_LEVEL_NORMAL);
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
