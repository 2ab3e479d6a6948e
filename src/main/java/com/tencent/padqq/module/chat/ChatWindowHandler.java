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
		// 1 invalidates the message list, 2 refreshes the title, 3 opens the doodle panel and 4
		// the emotion panel.
		switch (msg.what) {
			case 1:
				window.msgAdapter.notifyDataSetInvalidated();
				break;
			case 2:
				window.updateTitle();
				break;
			case 3:
				// Panels open only if the bottom mode still matches when the message arrives, so a
				// mode change in the meantime cancels the request.
				if(window.bottomMode == ChatWindow.ChatBottomMode.DOODLE){
					window.hideBottomBar();
					DoodleManager doodleManager = DoodleManager.getInstance(window.context);
					// Binds the doodle manager to this session before showing it, so drawings go
					// to this chat.
					doodleManager.bindSession(window.session, false);
					window.inputManager.showFocusable(
							doodleManager.selectScreen(
									QQMainActivity.getCurrentOrientation()),
							window.inputDismissListener,
							doodleManager.getInputStatusListener(),
							true);
				}
				break;
			case 4:
				if(window.bottomMode == ChatWindow.ChatBottomMode.EMOTION){
					window.showEmotionPanel();
				}
				break;
		}
	}
}
