/*
 * Points the camera controller's preview output at the localPreview surface holder, as a postable
 * task.
 */
package com.tencent.pad.qq.module.videochat;

class RestoreLocalPreviewRunnable implements Runnable {
    final VideoChatActivity2 activity;

    RestoreLocalPreviewRunnable(VideoChatActivity2 activity) {
        this.activity = activity;
    }

    public void run() {
        activity.cameraController.setPreviewHolder(activity.localPreview.getHolder());
    }
}
