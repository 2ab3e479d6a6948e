package com.tencent.miniqqmusic.basic.audio;

import android.media.MediaPlayer;

/**
 * A local song played to its end: the player stops and its listener hears the end event.
 */
class PlaybackCompletionHandler implements MediaPlayer.OnCompletionListener {

    final LocalPlayer player;

    PlaybackCompletionHandler(LocalPlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        player.setState(2);
        player.notifyListener(PlayerListener.PLAY_EVENT_END, -1);
    }
}
