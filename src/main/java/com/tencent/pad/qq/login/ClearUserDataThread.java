/*
 * Named background thread that calls the activity's clearUserData with the time given at
 * construction. It does nothing until start() is called.
 */
package com.tencent.pad.qq.login;

class ClearUserDataThread extends Thread {
    final QQLoginActivity activity;
    final long time;

    ClearUserDataThread(QQLoginActivity activity, String threadName, long time) {
        super(threadName);
        this.activity = activity;
        this.time = time;
    }

    @Override
    public void run() {
        this.activity.clearUserData(this.time);
    }
}
