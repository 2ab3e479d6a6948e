/*
 * Click handler that sends a file message again. It stops any transfer running for this chatter
 * and message id, marks the message with status 1, reports that status through the adapter, asks
 * QQCore to send the file at path with the message's own uin, and then redraws the row.
 */
package com.tencent.padqq.module.chat;

import android.view.View;

import com.tencent.padqq.app.process.QQAppProxy;
import com.tencent.padqq.module.chat.session.QQMessage;
import com.tencent.padqq.module.transfile.TransFileController;

class FileSendClickListener implements View.OnClickListener {
    ChatMsgListAdapter adapter;
    
    String chatter;
    long msgId;
    QQMessage message;
    String path;
    View view;
    
    FileSendClickListener(ChatMsgListAdapter adapter, String chatter, long msgId, QQMessage message, String path, View view) {
        super();
        this.adapter = adapter;
        this.chatter = chatter;
        this.msgId = msgId;
        this.message = message;
        this.path = path;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        TransFileController.getInstance().stopTransFile(chatter, msgId);    
        message.setMsgStatus(1);
        adapter.reportMsgStatus(message);
        QQAppProxy.QQCore.sendFile(null, message.getSelfUin(), chatter, (byte) 0, path);
        // The row redrawn is the view captured when the listener was built, not the clicked view
        // v.
        adapter.updateItemView(view, message);
    }
}
