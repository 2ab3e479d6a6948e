/*
 * Rebinds the on-screen row of a system-message history when a file-transfer message arrives for
 * that chat. Messages for other chats are dropped, and rows not currently shown are left alone.
 */
package com.tencent.padqq.module.chat.view;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.tencent.padqq.app.FileTransMsgDispatcher;
import com.tencent.padqq.module.chat.ChatListKeyTag;
import com.tencent.padqq.module.chat.ChatMessageItem;
import com.tencent.padqq.module.chat.session.QQMessage;

class ChatSysMsgHistoryDispatcher extends FileTransMsgDispatcher {
	final ChatSysMsgHistory history;
	
	ChatSysMsgHistoryDispatcher(ChatSysMsgHistory history) {
		super();
		this.history = history;
	}
	
	@Override
	public void handleTransMsg(Message msg) {
		Bundle data = msg.getData();
		String chatterUin = data.getString("chatteruin");
		long msgId = data.getLong("msgid");
		// The chat id match is case-insensitive, and a missing "chatteruin" value is treated as
		// another chat.
		if (chatterUin == null || !chatterUin.equalsIgnoreCase(this.history.chatUin)) {
			return;
		}
		// Lookup key built only from chat id and message id; whether it finds the row depends on
		// how ChatListKeyTag compares tags.
		ChatListKeyTag tag = new ChatListKeyTag(chatterUin, msgId, null);
		View v = history.messageList.findViewWithTag(tag);
		if (v != null) {
			ChatListKeyTag viewTag = (ChatListKeyTag)v.getTag();
			QQMessage m = viewTag.getMessage();
			ChatMessageItem item = new ChatMessageItem(m);
			// The row's own tag supplies the full message, which is rebound in place at position
			// 0.
			history.adapter.bindView(v, item, 0);
		}
	}
}
