/*
 * Holds at most one APlayer and picks its kind per song: load releases any previous player, builds
 * a LocalPlayer when the song's local file exists and an OnLinePlayer otherwise, then prepares it.
 * Every other method forwards to the current player and, when there is none, returns a fixed
 * default: state 3, 0 for times and lengths, "0%" for the buffer percentage and false for the
 * flags.
 */
package com.tencent.miniqqmusic.basic.audio;

import android.content.Context;

import com.tencent.miniqqmusic.basic.pojo.SongInfo;
import com.tencent.miniqqmusic.basic.util.MusicLog;

import java.io.File;

/**
 * 播放器管理类
 * 
 */
public class AudioPlayer {

	
	private static final String TAG = "AudioPlayer";
	private PlayerListener listener;
	private APlayer player = null;

	public AudioPlayer(PlayerListener listener) {
		this.listener = listener;
	}

	public long seekTo(int pos) {
		long cur = 0;
		if (player != null) {
			cur = player.seekTo(pos);
		}
		return cur;
	}

	public void release() {
		if (player != null) {
			player.release();
			player = null;
		}
	}

	public void setVolume(float vol) {
		if (player != null) {
			player.setVolume(vol);
		}
	}

	/**
	 * Returns the result of prepare; any exception, including one from a null songInfo, is caught,
	 * reported to the listener as event (2, -1) and turned into false. A curPlayState of 2 is
	 * passed to the online player as setAutoPlay(true), any other value as false.
	 */
	public boolean load(Context context, SongInfo songInfo, int curPlayState) {

		boolean res = false;
		try {
			if (player != null) {
				player.release();
				System.gc();
			}
			// 生成播放器实例
			boolean useLocal = false;
			String localFile = songInfo.getLocalPath();
			if (localFile != null && localFile.trim().length() > 0) {
				useLocal = new File(localFile).exists();
				// A stale path is cleared on the song itself: for example, a localPath naming a
				// deleted file becomes "" and the song goes to OnLinePlayer, while a blank or
				// whitespace-only path is left as it was.
				if (!useLocal) {
					songInfo.setLocalPath("");
				}
			}
			MusicLog.i(TAG, "useLocalPlayer="+useLocal);
			if (useLocal) {
				player = new LocalPlayer(context, songInfo, listener);
			} else {
				player = new OnLinePlayer(context, songInfo, listener);
				((OnLinePlayer) player)
						.setAutoPlay(curPlayState == 2);
			}
			if (player != null) {
				res = player.prepare();
			}
		} catch (Exception e) {
			MusicLog.e(TAG, e);
			if(listener!=null){
				listener.onPlayerEvent(2, -1);
			}
			res = false;
		}
		return res;
	}

	public void play() {
		if (player != null) {
			player.play();
		}
	}

	public void stop() {
		if (player != null) {
			player.release();
		}
	}

	public void pause() {
		if (player != null) {
			player.pause();
		}
	}

	public void resume() {
		if (player != null) {
			player.resume();
		}
	}

	public int getState() {
		return (player != null ? player.getState() : 3);
	}

	public boolean isPlaying() {
		return (player != null ? player.isPlaying() : false);
	}

	public long getDuration() {
		return (player != null ? player.getDuration() : 0);
	}

	public long getCurrentPosition() {
		return (player != null ? player.getCurrentPosition() : 0);
	}

	public String getBufferPercent() {
		return (player != null ? player.getBufferPercent() : "0%");
	}

	public long getBufferLength() {
		return (player != null ? player.getBufferLength() : 0);
	}

	public long getTotalLength() {
		return (player != null ? player.getTotalLength() : 0);
	}

	public boolean isStreaming() {
		return (player == null ? false : player.isStreaming());
	}
}
