/*
 * Broadcast receiver tied to a ConnectionService that reacts to storage and exit broadcasts by
 * dispatching on the intent action. Media eject calls the service's initState and media mounted
 * calls its releaseState.
 */
package com.tencent.miniqqmusic.basic.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.miniqqmusic.basic.audio.QQPlayerService;
import com.tencent.miniqqmusic.basic.util.MusicLog;

class MediaEventReceiver extends BroadcastReceiver {
    final ConnectionService service;

    MediaEventReceiver(ConnectionService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_MEDIA_EJECT)) {
            MusicLog.i("ConnectionService", "[DownloadFileService]BroadcastReceiver.onReceive ACTION_MEDIA_EJECT");
            service.initState();
        } else if (action.equals(Intent.ACTION_MEDIA_MOUNTED)) {
            MusicLog.i("ConnectionService", "[DownloadFileService]BroadcastReceiver.onReceive ACTION_MEDIA_MOUNTED");
            service.releaseState();
        } else if (action.equalsIgnoreCase(QQPlayerService.SERVICE_EXIT)) {
            ConnectionServiceHelper.getInstance().cancelAll();
            service.handler.sendEmptyMessageDelayed(0, 100);
        }
    }
}
