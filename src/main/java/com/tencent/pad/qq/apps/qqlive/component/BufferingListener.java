package com.tencent.pad.qq.apps.qqlive.component;

import android.media.MediaPlayer;

/**
 * Keeps the share of the video buffered so far.
 */
class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {

    final ExVideoView view;

    BufferingListener(ExVideoView view) {
        this.view = view;
    }

    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        view.bufferPercentage = percent;
    }
}
