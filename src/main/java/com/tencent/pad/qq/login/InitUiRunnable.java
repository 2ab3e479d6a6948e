/*
 * Runs on the UI thread after InitThread's work and starts the main activity through the thread's
 * activity reference.
 */
package com.tencent.pad.qq.login;

class InitUiRunnable implements Runnable {
    final InitThread thread;

    InitUiRunnable(InitThread initThread) {
        thread = initThread;
    }

    @Override
    public void run() {
        thread.activity.startMainActivity();
    }
}
