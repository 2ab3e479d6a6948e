/*
 * Restores the chat window's bottom area when the inner input panel closes: it undoes doodle or
 * emotion mode, pauses emotion preview and doodle, sets the mode back to NORMAL and makes the
 * input box clickable and focusable again.
 */
package com.tencent.padqq.module.chat;

import com.tencent.pad.qq.mainframe.base.InnerInputManager;
import com.tencent.pad.qq.module.doodle.DoodleManager;
import com.tencent.padqq.module.chat.view.ChatEmotion;

/**
 * 输入面板退出时恢复底部状态
 */
class ChatWindowInputDismissListener implements InnerInputManager.OnInnerInputDismissListener {

	final ChatWindow window;

	ChatWindowInputDismissListener(ChatWindow window){
		this.window = window;
	}

	@Override
	public void onInputDismissed() {
		if (window.bottomMode == ChatWindow.ChatBottomMode.DOODLE) {
			window.showBottomBar();
		}
		if (window.bottomMode == ChatWindow.ChatBottomMode.EMOTION) {
			//表情按钮的状态
			window.emotionButton.setImageResource(R.drawable.emotionbutton);
		}
		//表情预览
		ChatEmotion.pause();
		//涂鸦界面释放
		DoodleManager.pause();
		// The mode is reset only after the checks above have read it.
		window.bottomMode = ChatWindow.ChatBottomMode.NORMAL;

		window.inputEditText.setClickable(true);
		window.inputEditText.setFocusable(true);
	}
}
