package com.tencent.pad.qq.module.messagebox;

import android.os.Message;

import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.app.constants.AppCmdConstants;

class MessageBoxDispatcher extends HandlerMsgDispatcher {
	final GlobalMessageBox messageBox;

	MessageBoxDispatcher(GlobalMessageBox box, short dispatcherType) {
		super(dispatcherType);
		registerMessage(26, PRIORITY_LEVEL_NORMAL);
		registerMessage(33, PRIORITY_LEVEL_NORMAL);
		registerMessage(58, PRIORITY_LEVEL_NORMAL);
		registerMessage(AppCmdConstants.UI_FRIEND_MSG, PRIORITY_LEVEL_NORMAL);
		registerMessage(AppCmdConstants.UI_TROOP_PUSH_MSG, PRIORITY_LEVEL_NORMAL);
		registerMessage(AppCmdConstants.UI_TROOP_MSG, PRIORITY_LEVEL_NORMAL);
		registerMessage(AppCmdConstants.UI_STRANGER_MSG, PRIORITY_LEVEL_NORMAL);
		this.messageBox = box;
	}

	@Override
	public void onMessage(Message message) {
		switch (message.what) {
		case 26:
		case 33:
		case 58:
		case AppCmdConstants.UI_FRIEND_MSG:
		case AppCmdConstants.UI_TROOP_PUSH_MSG:
		case AppCmdConstants.UI_TROOP_MSG:
		case AppCmdConstants.UI_STRANGER_MSG:
			messageBox.reload();
		}
	}
}
