/*
 * Posted by CameraStatusReceiver outside video layout; setting videoToggleEnabled lets the
 * double-tap listeners act there.
 */
package com.tencent.pad.qq.module.videochat;

class EnableRecordingRunnable implements Runnable {
    final CameraStatusReceiver receiver;

    EnableRecordingRunnable(CameraStatusReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        this.receiver.activity.videoToggleEnabled = true;
    }
}
