package com.tencent.pad.qq.apps.qqlive.component;

import android.media.MediaPlayer;

/**
 * The video is ready: the view takes its size, seeks where it was asked to and starts when
 * playing was asked for.
 */
class PreparedListener implements MediaPlayer.OnPreparedListener {

    final ExVideoView view;

    PreparedListener(ExVideoView view) {
        this.view = view;
    }

    public void onPrepared(MediaPlayer mp) {
        // 2: prepared, 3: playing
        view.currentState = 2;
        if (view.onPreparedListener != null) {
            view.onPreparedListener.onPrepared(view.mediaPlayer);
        }
        if (view.mediaController != null) {
            view.mediaController.setEnabled(true);
        }
        view.videoWidth = mp.getVideoWidth();
        view.videoHeight = mp.getVideoHeight();
        int seekTo = view.seekWhenPrepared;
        if (seekTo != 0) {
            view.seekTo(seekTo);
        }
        if (view.videoWidth != 0 && view.videoHeight != 0) {
            view.getHolder().setFixedSize(view.videoWidth, view.videoHeight);
        }
        if (view.targetState == 3) {
            view.start();
        }
    }
}
