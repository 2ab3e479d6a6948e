/*
 * Posted by CameraStatusReceiver after a camera open result in portrait video layout; besides the
 * button, it sets cameraToggleEnabled, which gates the double-tap listeners.
 */
package com.tencent.pad.qq.module.videochat;

import com.tencent.padqq.utils.Tools;

/**
 * re-enables the camera button of the portrait layout
 */
class EnableFrontButtonRunnable implements Runnable {
    final CameraStatusReceiver receiver;

    EnableFrontButtonRunnable(CameraStatusReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        Tools.setImageButtonEnabled(this.receiver.activity.cameraButtonPortrait, true);
        this.receiver.activity.cameraToggleEnabled = true;
    }
}
