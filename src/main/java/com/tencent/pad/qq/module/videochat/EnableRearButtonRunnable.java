/*
 * Posted by CameraStatusReceiver after a camera open result in landscape video layout; besides the
 * button, it sets cameraToggleEnabled, which gates the double-tap listeners.
 */
package com.tencent.pad.qq.module.videochat;

import com.tencent.padqq.utils.Tools;

/**
 * re-enables the camera button of the landscape layout
 */
class EnableRearButtonRunnable implements Runnable {
    final CameraStatusReceiver receiver;

    EnableRearButtonRunnable(CameraStatusReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        Tools.setImageButtonEnabled(this.receiver.activity.cameraButtonLandscape, true);
        this.receiver.activity.cameraToggleEnabled = true;
    }
}
