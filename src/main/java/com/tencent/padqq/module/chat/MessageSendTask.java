/*
 * Runnable that writes a message's status into the account's database, keyed by friend uin, chat
 * type and message id; the status is read when it runs, not when it is built.
 */
package com.tencent.padqq.module.chat;

import com.tencent.padqq.app.process.QQAppProxy;
import com.tencent.padqq.module.chat.session.QQMessage;

class MessageSendTask implements Runnable {
    ChatMsgListAdapter adapter;
    QQMessage message;
    
    MessageSendTask(ChatMsgListAdapter adapter, QQMessage message) {
        super();
        this.adapter = adapter;
        this.message = message;
    }
    
    public void run() {
        QQAppProxy.QQCore.getAccountDBData(message.getSelfUin()).updateMessage(message.getFriendUin(), 
                message.getChatType(), message.getId(), message.getMsgStatus());
    }
}
