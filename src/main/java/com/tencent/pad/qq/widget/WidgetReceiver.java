/*
 * Broadcast receiver that QQLiveDesktopWidget registers in init for its play-end and history-clear
 * actions and unregisters in release.
 */
package com.tencent.pad.qq.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WidgetReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    final QQLiveDesktopWidget owner;

    WidgetReceiver(QQLiveDesktopWidget owner) {
        super();
        this.owner = owner;
    }

}
