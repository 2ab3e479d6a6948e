/*
 * Receives file-transfer messages on the main looper and hands each to the owning dispatcher's
 * dispatchFileTransMsg, apart from MainMsgHandler's traffic.
 */
package com.tencent.padqq.global;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class FileTransMsgHandler extends Handler {
    final GloabalUiMsgDispatcher dispatcher;

    FileTransMsgHandler(GloabalUiMsgDispatcher owner, Looper looper) {
        super(looper);
        dispatcher = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        dispatcher.dispatchFileTransMsg(msg);
    }
}
