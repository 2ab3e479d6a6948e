package com.tencent.pad.qq.apps.qqlive.component;

import android.media.MediaPlayer;

/**
 * The player failed: the view is in the error state and its own listener decides what follows.
 */
class ErrorListener implements MediaPlayer.OnErrorListener {

    final ExVideoView view;

    ErrorListener(ExVideoView view) {
        this.view = view;
    }

    public boolean onError(MediaPlayer mp, int what, int extra) {
        // -1: error
        view.currentState = -1;
        view.targetState = -1;
        if (view.mediaController != null) {
            view.mediaController.hide();
        }
        if (view.onErrorListener != null) {
            return view.onErrorListener.onError(mp, what, extra);
        }
        return true;
    }
}
