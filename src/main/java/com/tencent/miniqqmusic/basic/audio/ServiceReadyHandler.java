package com.tencent.miniqqmusic.basic.audio;

import android.os.Handler;
import android.os.Message;

/**
 * Lets the next skip through once the pause after a skip is over.
 */
class ServiceReadyHandler extends Handler {

    final QQPlayerService service;

    ServiceReadyHandler(QQPlayerService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        synchronized (service) {
            service.canSkip = true;
        }
    }
}
