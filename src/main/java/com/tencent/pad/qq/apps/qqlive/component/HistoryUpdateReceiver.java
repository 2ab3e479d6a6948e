package com.tencent.pad.qq.apps.qqlive.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The player saved a history entry: the history page reloads.
 */
class HistoryUpdateReceiver extends BroadcastReceiver {

    final QQLiveHistoryVideoPage page;

    HistoryUpdateReceiver(QQLiveHistoryVideoPage page) {
        this.page = page;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        page.refreshHandler.sendEmptyMessage(1);
    }
}
