/*
 * Restarts the camera preview through the controller's asynchronous start, as a postable task.
 */
package com.tencent.pad.qq.module.videochat;

class ResumePreviewRunnable implements Runnable {
    final VideoChatActivity2 activity;

    ResumePreviewRunnable(VideoChatActivity2 activity) {
        this.activity = activity;
    }

    public void run() {
        activity.cameraController.startPreviewAsync();
    }
}
