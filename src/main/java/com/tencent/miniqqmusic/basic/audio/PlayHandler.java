package com.tencent.miniqqmusic.basic.audio;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 moves on to the next song after one that could not play.
 */
class PlayHandler extends Handler {

    final QQPlayerService service;

    PlayHandler(QQPlayerService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            service.playNext();
        }
    }
}
