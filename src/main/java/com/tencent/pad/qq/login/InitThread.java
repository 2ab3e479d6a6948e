/*
 * Calls QZoneModule.initialize with the activity on a named background thread. When that returns,
 * it queues InitUiRunnable on the UI thread, so the main activity starts only after
 * initialization.
 */
package com.tencent.pad.qq.login;

import com.tencent.pad.qq.module.qzone.QZoneModule;

class InitThread extends Thread {
    final QQLoginActivity activity;

    InitThread(QQLoginActivity activity, String name) {
        super(name);
        this.activity = activity;
    }

    @Override
    public void run() {
        QZoneModule.initialize(this.activity);
        this.activity.runOnUiThread(new InitUiRunnable(this));
    }
}
