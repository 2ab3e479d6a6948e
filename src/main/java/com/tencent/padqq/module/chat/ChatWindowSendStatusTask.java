/*
 * Tells the global UI dispatcher that a chat session changed, then records the session on the
 * account. The message of the given type carries the chat uin in obj and the chat type in arg1,
 * and is sent for the window's own account.
 */
package com.tencent.padqq.module.chat;

import android.os.Message;

import com.tencent.msfqq2011.im.data.cache.corecache.RuntimeAccountInfo;
import com.tencent.padqq.app.process.QQAppProxy;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;

/**
 * 会话状态变更
 */
class ChatWindowSendStatusTask implements Runnable {
	final ChatWindow window;
	final int type;

	ChatWindowSendStatusTask(ChatWindow window, int type){
		this.window = window;
		this.type = type;
	}

	@Override
	public void run() {

		Message sendMsg = GloabalUiMsgDispatcher.getInstance()
				.obtainMessage(type);
		sendMsg.obj = window.chatUin;
		sendMsg.arg1 = window.chatType;
		GloabalUiMsgDispatcher.getInstance().sendAccountMsg(
				window.selfUin, sendMsg);

		// none once the account is logged out (an open chat closes with the logout)
		RuntimeAccountInfo account = QQAppProxy.QQCore.getAccountCore(window.selfUin);
		if (account != null)
			account.updateSession(window.chatUin,window.chatType);

	}
}
