/*
 * Attaches the camera preview to the localPreview surface holder, which is the same action the
 * restore and show-local runnables perform.
 */
package com.tencent.pad.qq.module.videochat;

class SetupLocalPreviewRunnable implements Runnable {
    final VideoChatActivity2 activity;

    SetupLocalPreviewRunnable(VideoChatActivity2 activity) {
        this.activity = activity;
    }

    public void run() {
        activity.cameraController.setPreviewHolder(activity.localPreview.getHolder());
    }
}
