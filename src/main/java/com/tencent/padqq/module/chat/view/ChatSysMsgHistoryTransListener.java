package com.tencent.padqq.module.chat.view;

import com.tencent.padqq.module.chat.ChatMessageItem;
import com.tencent.padqq.module.chat.session.QQMessage;
import com.tencent.padqq.module.transfile.TransFileController;

/**
 * Applies transfer progress to the matching message in a system-message history's item list;
 * file-server updates are ignored.
 */
class ChatSysMsgHistoryTransListener implements TransFileController.TransDataUpdateListener {
	final ChatSysMsgHistory history;
	
	ChatSysMsgHistoryTransListener(ChatSysMsgHistory history) {
		this.history = history;
	}
	
	@Override
	public void onFileServerUpdate(String uin, String peerUin, int type, long rowid, String fileServer, long fileSize) {
	}

	@Override
	public void onTransStatusUpdate(String uin, String peerUin, int type, long msgId, int cur, long total, long delta) {
		// Locks the shared item list so the scan does not run while others change it under the
		// same lock.
		synchronized (history.items) {
			for (int i = 0; i < history.items.size(); i++) {
				ChatMessageItem item = (ChatMessageItem)history.items.get(i);
				QQMessage qM = item.getMessage();
				// Linear scan that stops at the first message whose id matches; an unknown id
				// changes nothing.
				if (qM != null && qM.getId() == msgId) {
					// Only the message's status, total and delta are updated; no view is refreshed
					// here.
					qM.update(TransFileController.toMsgStatus(cur), total, delta);
					break;
				}
			}
		}
	}
}
