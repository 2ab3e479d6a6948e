package com.tencent.padqq.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

// Delivers messages on the given looper to the owning listener.
class UIRequestHandler extends Handler {
    /**
     * Holds the listener strongly for the handler's lifetime.
     */
    final UIRequestActionListener listener;

    UIRequestHandler(UIRequestActionListener uiRequestActionListener,
                     Looper looper) {
        super(looper);
        this.listener = uiRequestActionListener;
    }

    @Override
    public void handleMessage(Message msg) {
        listener.onMessage(msg);
    }
}
