/*
 * A timer task whose run hands the timeout from the timer thread to the activity's UI thread
 * through CallTimeoutRunnable.
 */
package com.tencent.pad.qq.module.videochat;

import java.util.TimerTask;

class CallTimeoutTask extends TimerTask {
    final VideoChatActivity2 activity;

    CallTimeoutTask(VideoChatActivity2 videoChatActivity) {
        this.activity = videoChatActivity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new CallTimeoutRunnable(this));
    }
}
