/*
 * Pauses the camera preview when the local preview surface is destroyed, but only if the preview
 * is marked visible. Surface creation and size changes are ignored.
 */
package com.tencent.pad.qq.module.videochat;

import android.view.SurfaceHolder;

class LocalPreviewSurfaceCallback implements SurfaceHolder.Callback {
    final LocalCameraPreview preview;

    LocalPreviewSurfaceCallback(LocalCameraPreview preview) {
        this.preview = preview;
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
    }

    public void surfaceCreated(SurfaceHolder holder) {
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        if (preview.visible) {
            preview.controller.pausePreview();
        }
    }
}
