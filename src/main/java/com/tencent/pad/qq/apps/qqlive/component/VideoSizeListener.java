/*
 * Passes each new video size to the surface holder, so the surface matches the video.
 */
package com.tencent.pad.qq.apps.qqlive.component;

import android.media.MediaPlayer;

/**
 * The video's size is known or changed: the surface takes it.
 */
class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {

    final ExVideoView view;

    VideoSizeListener(ExVideoView view) {
        this.view = view;
    }

    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        view.videoWidth = mp.getVideoWidth();
        view.videoHeight = mp.getVideoHeight();
        // A width or height of 0 means the size is not known yet, so the holder keeps its size
        // until both are known.
        if (view.videoWidth != 0 && view.videoHeight != 0) {
            view.getHolder().setFixedSize(view.videoWidth, view.videoHeight);
        }
    }
}
