/*
 * Handles message 0 by calling showLoginDelayed and then loadInBackground, in that order. It runs
 * on the looper of the thread that built it, and other message codes are ignored.
 */
package com.tencent.pad.qq.login;

import android.os.Handler;
import android.os.Message;

class LoginActivityHandler extends Handler {
    final QQLoginActivity activity;

    LoginActivityHandler(QQLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                this.activity.showLoginDelayed();
                this.activity.loadInBackground(this.activity);
            default:
        }
    }
}
