/*
 * Click listener for a message item: a click either passes on to a stored view or opens the
 * adapter's image viewer for this message.
 */
package com.tencent.padqq.module.chat;

import android.view.View;

import com.tencent.padqq.module.chat.session.QQMessage;

class ItemActionClickListener implements View.OnClickListener {
    
    ChatMsgListAdapter adapter;
    boolean isSelf;
    int type;
    View view;
    String key;
    QQMessage message;
    
    ItemActionClickListener(ChatMsgListAdapter adapter, 
            boolean isSelf, int type, View view, String key, QQMessage msg) {
        super();
        this.adapter = adapter;
        this.isSelf = isSelf;
        this.type = type;
        this.view = view;
        this.key = key;
        this.message = msg;
    }
    
    @Override
    public void onClick(View v) {
        // Only an own message of type 1 forwards the click to the stored view; any other case
        // opens the viewer, passing !isSelf as the third argument.
        if (isSelf && type == 1) {
            view.performClick();
        } else {
            adapter.openImageViewer(key, message.getId(), !isSelf);
        }
    }
}
