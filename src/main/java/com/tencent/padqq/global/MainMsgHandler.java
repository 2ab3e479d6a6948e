/*
 * Receives messages sent through the dispatcher's main handler on the main looper and hands each
 * to dispatchMessage, so that routing runs on the UI thread.
 */
package com.tencent.padqq.global;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MainMsgHandler extends Handler {
    final GloabalUiMsgDispatcher dispatcher;

    MainMsgHandler(GloabalUiMsgDispatcher owner, Looper looper) {
        super(looper);
        dispatcher = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        dispatcher.dispatchMessage(msg);
    }
}
