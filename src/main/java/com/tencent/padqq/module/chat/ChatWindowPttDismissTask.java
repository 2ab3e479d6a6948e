/*
 * Runnable that closes the PTT popup through the static PTTConstant.dismissPTTPopup when run.
 */
package com.tencent.padqq.module.chat;

import com.tencent.pad.qq.module.ptt.PTTConstant;

/**
 * 关闭语音面板
 */
class ChatWindowPttDismissTask implements Runnable{

	final ChatWindow window;

	ChatWindowPttDismissTask(ChatWindow window){
		this.window = window;
	}

	@Override
	public void run() {
		PTTConstant.dismissPTTPopup();
	}
}
