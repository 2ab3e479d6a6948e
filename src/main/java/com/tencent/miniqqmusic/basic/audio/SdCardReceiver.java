package com.tencent.miniqqmusic.basic.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.tencent.miniqqmusic.basic.util.Util;

/**
 * The card is taken out: its files stop playing. It is back: the local list is read again when
 * that is what plays.
 */
class SdCardReceiver extends BroadcastReceiver {

    final QQPlayerService service;

    SdCardReceiver(QQPlayerService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_MEDIA_EJECT.equals(action)) {
            service.closeExternalStorageFiles(intent.getData() != null ? intent.getData().getPath() : null);
        } else if (Intent.ACTION_MEDIA_MOUNTED.equals(action)) {
            service.fatVolumeId = Util.getFatVolumeId(Environment.getExternalStorageDirectory().getPath());
            if (service.getPlayListType() == 1) {
                service.playAll();
            }
        }
    }
}
