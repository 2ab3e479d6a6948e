/*
 * Runs if its timer delay passes before it is cancelled, and shows a short timeout toast on the
 * detail page.
 */
package com.tencent.pad.qq.apps.qqlive.component;

import android.widget.Toast;

import com.tencent.pad.qq.component.PadQQToast;

import java.util.TimerTask;

/**
 * The details did not come in time: the user is told.
 */
class DetailTimeoutTask extends TimerTask {

    final QQLiveVideoDetail detail;

    DetailTimeoutTask(QQLiveVideoDetail detail) {
        this.detail = detail;
    }

    public void run() {
        // The timer runs this on its own thread, so the toast is posted to the UI thread.
        detail.rootView.post(new Runnable() {
            public void run() {
                PadQQToast.makeText(detail.context, "拉取超时", Toast.LENGTH_SHORT).create().show();
            }
        });
    }
}
