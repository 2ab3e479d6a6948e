/*
 * Click handler that stops the file transfer for this chatter and message id, marks the message
 * with status 1, reports that status through the adapter and redraws the stored view; unlike
 * FileSendClickListener it starts no new send.
 */
package com.tencent.padqq.module.chat;

import android.view.View;

import com.tencent.padqq.module.chat.session.QQMessage;
import com.tencent.padqq.module.transfile.TransFileController;

class TransFileClickListener implements View.OnClickListener {
    ChatMsgListAdapter adapter;
    
    String chatter;
    long msgId;
    QQMessage message;
    View view;
    
    TransFileClickListener(ChatMsgListAdapter adapter, String chatter, long msgId, QQMessage message, View view) {
        super();
        this.adapter = adapter;
        this.chatter = chatter;
        this.msgId = msgId;
        this.message = message;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        TransFileController.getInstance().stopTransFile(chatter, msgId);    
        message.setMsgStatus(1);
        adapter.reportMsgStatus(message);
        adapter.updateItemView(view, message);
    }
}
