/*
 * Calls the login view's resetDefaults when run, so callers can defer the reset by posting this
 * runnable.
 */
package com.tencent.pad.qq.login;

class ResetLoginViewRunnable implements Runnable {
    final QQLoginActivity activity;

    ResetLoginViewRunnable(QQLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.loginView.resetDefaults();
    }
}
