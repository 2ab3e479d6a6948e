/*
 * Retargets the camera preview to the portraitLocalPreview surface holder. It is the portrait
 * counterpart of ShowRemotePreviewRunnable.
 */
package com.tencent.pad.qq.module.videochat;

class ShowRemoteSurfaceRunnable implements Runnable {
    final VideoChatActivity2 activity;

    ShowRemoteSurfaceRunnable(VideoChatActivity2 activity) {
        this.activity = activity;
    }

    public void run() {
        activity.cameraController.setPreviewHolder(activity.portraitLocalPreview.getHolder());
    }
}
