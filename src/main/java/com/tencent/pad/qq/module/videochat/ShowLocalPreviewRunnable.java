/*
 * Sends the camera preview to the localPreview surface holder when run, with the same effect as
 * SetupLocalPreviewRunnable.
 */
package com.tencent.pad.qq.module.videochat;

class ShowLocalPreviewRunnable implements Runnable {
    final VideoChatActivity2 activity;

    ShowLocalPreviewRunnable(VideoChatActivity2 activity) {
        this.activity = activity;
    }

    public void run() {
        activity.cameraController.setPreviewHolder(activity.localPreview.getHolder());
    }
}
