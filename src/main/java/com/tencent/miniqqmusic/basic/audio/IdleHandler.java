package com.tencent.miniqqmusic.basic.audio;

import android.os.Handler;
import android.os.Message;

/**
 * Stops the service when its idle time is up, unless it plays, is bound or is kept alive.
 */
class IdleHandler extends Handler {

    final QQPlayerService service;

    IdleHandler(QQPlayerService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        if (service.isPlaying() || service.bound || service.keepAlive
                || service.playHandler.hasMessages(1)) {
            return;
        }
        service.stopSelf(service.startId);
    }
}
