/*
 * Handler bound to the Looper of the thread that builds it; handleMessage only passes each message
 * on to the base Handler.
 */
package com.tencent.padqq.module.chat;

import android.os.Handler;
import android.os.Message;

class ChatHandler extends Handler {
    
    ChatMsgListAdapter adapter;
    
    ChatHandler(ChatMsgListAdapter adapter) {
        super();
        this.adapter = adapter;
    }
    
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
