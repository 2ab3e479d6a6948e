/*
 * Routes each broadcast command to the player service by action. Exit stops playback and then the
 * service, clearing stops playback and then empties the list, and full storage only stops
 * playback. Deleting or inserting a file song passes on the SongInfo carried in the intent. Any
 * other action goes to processCmd.
 */
package com.tencent.miniqqmusic.basic.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.miniqqmusic.basic.pojo.SongInfo;

/**
 * Commands sent to the player service by broadcast.
 */
class CommandReceiver extends BroadcastReceiver {

    final QQPlayerService service;

    CommandReceiver(QQPlayerService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The constant is the receiver of equals, so a null action matches no branch and falls
        // through to processCmd.
        if (QQPlayerService.SERVICE_EXIT.equals(action)) {
            service.stopPlayback();
            service.stopSelf();
        } else if (QQPlayerService.CLEAR_PLAYLIST.equals(action)) {
            service.stopPlayback();
            service.clearPlayList();
        } else if (QQPlayerService.FILE_SONG_DELETE.equals(action)) {
            SongInfo song = (SongInfo) intent.getParcelableExtra(QQPlayerService.KEY_SONGINFO);
            // An intent without the KEY_SONGINFO extra is ignored, not passed on as null.
            if (song != null) {
                service.removeSong(song);
            }
        } else if (QQPlayerService.FILE_SONG_INSERT.equals(action)) {
            SongInfo song = (SongInfo) intent.getParcelableExtra(QQPlayerService.KEY_SONGINFO);
            if (song != null) {
                service.addSong(song);
            }
        } else if (QQPlayerService.FULL_STORE_SPACE.equals(action)) {
            service.stopPlayback();
        } else {
            // Reached by every action not matched above; the CMDNAME extra is null when the intent
            // does not carry it.
            service.processCmd(action, intent.getStringExtra(QQPlayerService.CMDNAME));
        }
    }
}
