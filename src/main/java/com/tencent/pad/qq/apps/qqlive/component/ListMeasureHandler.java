/*
 * Re-measures the page's list when a message arrives, using the list's current width and the
 * message's what value as the height spec.
 */
package com.tencent.pad.qq.apps.qqlive.component;

import android.os.Handler;
import android.os.Message;

class ListMeasureHandler extends Handler {
    final AutoLoadListPage page;

    ListMeasureHandler(AutoLoadListPage page) {
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg) {
        page.listView.measure(page.listView.getWidth(), msg.what);
    }
}
