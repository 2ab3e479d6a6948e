/*
 * Ties the video view to its surface: the video opens once the surface exists, playback starts
 * when the surface matches the video, and playback stops when the surface goes away.
 */
package com.tencent.pad.qq.apps.qqlive.component;

import android.view.SurfaceHolder;

/**
 * The video opens once its surface exists and stops when the surface goes away.
 */
class SurfaceListener implements SurfaceHolder.Callback {

    final ExVideoView view;

    SurfaceListener(ExVideoView view) {
        this.view = view;
    }

    public void surfaceCreated(SurfaceHolder holder) {
        view.surfaceHolder = holder;
        view.openVideo();
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        view.surfaceWidth = width;
        view.surfaceHeight = height;
        // 3: playing
        boolean validState = view.targetState == 3;
        // Starting waits until the surface has the video's size, as set through setFixedSize; a
        // 1280x720 video on a 1024x600 surface does not start yet.
        boolean hasValidSize = view.videoWidth == width && view.videoHeight == height;
        if (view.mediaPlayer != null && validState && hasValidSize) {
            if (view.seekWhenPrepared != 0) {
                view.seekTo(view.seekWhenPrepared);
            }
            view.start();
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        view.surfaceHolder = null;
        if (view.mediaController != null) {
            view.mediaController.hide();
        }
        view.stopPlayback();
    }
}
