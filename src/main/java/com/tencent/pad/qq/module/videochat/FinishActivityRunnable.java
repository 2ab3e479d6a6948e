/*
 * Finishes the video activity, reached through the click listener that posts this task from the
 * stop button.
 */
package com.tencent.pad.qq.module.videochat;

class FinishActivityRunnable implements Runnable {
    final ControlButtonClickListener listener;

    FinishActivityRunnable(ControlButtonClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        listener.activity.finish();
    }
}
