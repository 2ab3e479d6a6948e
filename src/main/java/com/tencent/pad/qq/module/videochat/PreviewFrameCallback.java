/*
 * Passes each camera preview frame, with the controller's current rotation angle, to the
 * recorder's queue. Frames that arrive while no recorder is set are dropped.
 */
package com.tencent.pad.qq.module.videochat;

import android.hardware.Camera;

class PreviewFrameCallback implements Camera.PreviewCallback {
    final CameraOpenThread owner;

    PreviewFrameCallback(CameraOpenThread owner) {
        this.owner = owner;
    }

    public void onPreviewFrame(byte[] b, Camera c) {
        int angle = owner.controller.getPreviewRotation();
        if (owner.controller.recorder != null)
            owner.controller.recorder.queueFrame(b, angle);
    }
}
