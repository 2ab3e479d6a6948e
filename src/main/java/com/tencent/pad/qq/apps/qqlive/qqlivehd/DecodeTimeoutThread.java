/*
 * Receives battery broadcasts and stores the charge as a percent in Config.BatteryPercent.
 */
package com.tencent.pad.qq.apps.qqlive.qqlivehd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * The player's battery receiver: keeps Config.BatteryPercent for its info bar.
 */
class DecodeTimeoutThread extends BroadcastReceiver {

    final PlayerActivity activity;

    DecodeTimeoutThread(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // A missing level (-1) or a zero scale is skipped and the old value kept; level 45 of
        // scale 50 stores 4500/50 = 90.
        if (level >= 0 && scale > 0) {
            Config.BatteryPercent = level * 100 / scale;
        }
    }
}
