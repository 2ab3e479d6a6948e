package com.tencent.miniqqmusic.basic.audio;

import android.media.MediaPlayer;

/**
 * The media player reached the end of the buffer file. With the whole song downloaded that is the
 * song's end; otherwise the player waits for more buffer from where it stopped.
 */
class SaveProgressTask implements MediaPlayer.OnCompletionListener {

    final OnLinePlayer player;

    SaveProgressTask(OnLinePlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (player.downloadFinished) {
            player.setState(2);
            player.notifyListener(PlayerListener.PLAY_EVENT_END, -1);
        } else {
            player.updatePlayPosition();
            player.prepared = false;
            player.setState(5);
        }
    }
}
