package com.tencent.pad.qq.apps.qqlive.component;

import android.media.MediaPlayer;

/**
 * The video played to its end: the view is in the completed state and its own listener hears it.
 */
class CompletionListener implements MediaPlayer.OnCompletionListener {

    final ExVideoView view;

    CompletionListener(ExVideoView view) {
        this.view = view;
    }

    public void onCompletion(MediaPlayer mp) {
        // 5: playback completed
        view.currentState = 5;
        view.targetState = 5;
        if (view.mediaController != null) {
            view.mediaController.hide();
        }
        if (view.onCompletionListener != null) {
            view.onCompletionListener.onCompletion(view.mediaPlayer);
        }
    }
}
