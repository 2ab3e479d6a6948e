/*
 * Retargets the camera preview to the landscapeLocalPreview surface holder. Only where local
 * camera frames are drawn changes.
 */
package com.tencent.pad.qq.module.videochat;

class ShowRemotePreviewRunnable implements Runnable {
    final VideoChatActivity2 activity;

    ShowRemotePreviewRunnable(VideoChatActivity2 activity) {
        this.activity = activity;
    }

    public void run() {
        activity.cameraController.setPreviewHolder(activity.landscapeLocalPreview.getHolder());
    }
}
