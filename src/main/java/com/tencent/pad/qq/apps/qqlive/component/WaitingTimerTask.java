/*
 * Counts its own runs, and on the run whose count equals timeoutMs it sends message 0 with the
 * context to the waiting page's handler, which treats it as a timeout.
 */
package com.tencent.pad.qq.apps.qqlive.component;

import android.content.Context;
import android.os.Message;

import java.util.TimerTask;

class WaitingTimerTask extends TimerTask {
    private int elapsed = 0;
    final QQLivePlayWaiting waiting;
    final int timeoutMs;
    final Context context;

    WaitingTimerTask(QQLivePlayWaiting waiting, int timeout, Context context) {
        this.waiting = waiting;
        timeoutMs = timeout;
        this.context = context;
    }

    @Override
    public void run() {
        elapsed++;
        // Equality fires once: with timeoutMs 30 only the thirtieth run sends it.
        if (elapsed == timeoutMs) { 	// Timed out.
            Message m = waiting.handler.obtainMessage();
            m.what = 0;
            m.obj = context;
            waiting.handler.sendMessage(m);
        }
    }
}
