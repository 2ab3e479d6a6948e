/*
 * Turns a MediaPlayer server-died error into event 2 on its APlayer and marks it handled; any
 * other error returns false, so MediaPlayer goes on to call its completion listener.
 */
package com.tencent.miniqqmusic.basic.audio;

import android.media.MediaPlayer;

import com.tencent.miniqqmusic.basic.util.MusicLog;

class APlayerErrorListener implements MediaPlayer.OnErrorListener {

	final APlayer player;

	APlayerErrorListener(APlayer player) {
		this.player = player;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		switch (what) {
		case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
			MusicLog.e("APlayer:onError::", "OnErrorListener");
			player.notifyListener(2, -1);
			return true;
		default:
			break;
		}
		return false;

	}
}
