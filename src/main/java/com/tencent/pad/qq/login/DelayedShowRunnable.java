/*
 * Runs later on the UI thread to put the login form's option and status settings back to their
 * defaults.
 */
package com.tencent.pad.qq.login;

class DelayedShowRunnable implements Runnable {
    final UinItemClickListener parent;

    DelayedShowRunnable(UinItemClickListener listener) {
        parent = listener;
    }


    @Override
    public void run() {
        parent.activity.loginView.resetDefaults();
    }
}
