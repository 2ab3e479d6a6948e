/*
 * Defers the activity's continueCreate until this runnable is run, for example after being posted
 * to a handler.
 */
package com.tencent.pad.qq.login;

class ContinueCreateRunnable implements Runnable {
    final QQLoginActivity activity;

    ContinueCreateRunnable(QQLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.continueCreate();
    }
}
