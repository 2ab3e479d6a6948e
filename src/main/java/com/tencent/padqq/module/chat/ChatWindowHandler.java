/*
 * Runs UI updates for a chat window on the handler's thread, chosen by msg.what: refresh the
 * message list, update the title, or open the doodle or emotion panel. The no-argument Handler
 * constructor binds to the looper of the thread that creates it.
 */
package com.tencent.padqq.module.chat;

import android.os.Handler;
import android.os.Message;

import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.module.doodle.DoodleManager;

/**
 * UI更新
 */
class ChatWindowHandler extends Handler {
	final ChatWindow window;

	ChatWindowHandler(ChatWindow window){
		this.window = window;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case ChatWindow.MSG_TYPE_UPDATE_MSGS:
				window.msgAdapter.notifyDataSetInvalidated();
				break;
			case ChatWindow.MSG_TYPE_UPDATE_HEAD_TITLE:
				window.updateTitle();
				break;
			case ChatWindow.MSG_TYPE_OPEN_DOODLE:
				// The mode is checked again when the message runs, so a request made stale by a
				// mode change does nothing.
				if(window.bottomMode == ChatWindow.ChatBottomMode.DOODLE){
					window.hideBottomBar();
					DoodleManager doodleManager = DoodleManager.getInstance(window.context);
					doodleManager.bindSession(window.session, false);
					window.inputManager.showFocusable(
							doodleManager.selectScreen(
									QQMainActivity.getCurrentOrientation()),
							window.inputDismissListener,
							doodleManager.getInputStatusListener(),
							true);
				}
				break;
			case ChatWindow.MSG_TYPE_OPEN_EMO:
				if(window.bottomMode == ChatWindow.ChatBottomMode.EMOTION){
					window.showEmotionPanel();
				}
				break;
		}
	}
}
