package com.tencent.pad.qq.login;

/**
 * Releases the image switcher once; the null check makes a second run do nothing.
 */
class LoginCleanupRunnable implements Runnable {
    final QQLoginActivity activity;

    LoginCleanupRunnable(QQLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.imageSwitcher != null) {
            this.activity.imageSwitcher.clearBackground();
            this.activity.imageSwitcher = null;
        }
    }
}
