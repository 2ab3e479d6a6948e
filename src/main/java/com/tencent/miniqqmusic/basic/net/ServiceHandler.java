/*
 * Handler that stops the owning ConnectionService on every message, whatever its contents, and
 * logs rather than propagates any exception from stopSelf. MediaEventReceiver posts to it with a
 * delay on exit.
 */
package com.tencent.miniqqmusic.basic.net;

import android.os.Handler;
import android.os.Message;

import com.tencent.miniqqmusic.basic.util.MusicLog;

class ServiceHandler extends Handler {
    final ConnectionService service;

    ServiceHandler(ConnectionService service) {
        this.service = service;
    }

    @Override
	public void handleMessage(Message msg) {
        try {
            service.stopSelf();
        } catch (Exception e) {
            MusicLog.e("ConnectionService", e);
        }
    }
}
