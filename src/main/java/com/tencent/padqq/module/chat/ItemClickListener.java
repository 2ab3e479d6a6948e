/*
 * Click listener that opens the adapter's image viewer for one message, passing the stored key,
 * the message id and false as the third argument.
 */
package com.tencent.padqq.module.chat;

import android.view.View;

import com.tencent.padqq.module.chat.session.QQMessage;

class ItemClickListener implements View.OnClickListener {
    ChatMsgListAdapter adapter;
    String key;
    QQMessage message;
    
    ItemClickListener(ChatMsgListAdapter adapter, String key, QQMessage msg) {
        super();
        this.adapter = adapter;
        this.key = key;
        this.message = msg;
    }
    
    @Override
    public void onClick(View v) {
        adapter.openImageViewer(key, message.getId(), false);
    }
}
