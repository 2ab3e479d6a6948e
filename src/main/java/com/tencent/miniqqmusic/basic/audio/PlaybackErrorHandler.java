package com.tencent.miniqqmusic.basic.audio;

import android.os.Handler;
import android.os.Message;

/**
 * Tells the listeners of player events on the main thread: 2 a player error, 9 a renamed file.
 */
class PlaybackErrorHandler extends Handler {

    final QQPlayerService service;

    PlaybackErrorHandler(QQPlayerService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 2) {
            service.broadcastState(QQPlayerService.ERR_CHANGED, null);
        } else if (msg.what == 9) {
            service.broadcastState(QQPlayerService.META_CHANGED, null);
        }
    }
}
