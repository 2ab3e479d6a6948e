/*
 * Abstract base for the audio players: the constructor creates the MediaPlayer, asks it to hold a
 * partial wake lock during playback and registers an error listener, while subclasses implement
 * preparation, playback and the position and buffer queries. Subclasses such as LocalPlayer keep
 * the shared state and prepared fields current, and notifyListener passes events on only when a
 * PlayerListener was given.
 */
package com.tencent.miniqqmusic.basic.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.PowerManager;

import com.tencent.miniqqmusic.basic.pojo.SongInfo;

/**
 * 播放器基类
 * 
 */
public abstract class APlayer implements PlayerState {

	public boolean prepared;
	/**
	 * Starts at 3, the value AudioPlayer also reports when it has no player; LocalPlayer sets 0 on
	 * play and resume, 1 on pause and 2 on release.
	 */
	protected int state = 3;
	public MediaPlayer mediaPlayer;
	private PlayerListener listener;
	public Context context;
	protected SongInfo songInfo;
	private MediaPlayer.OnErrorListener errorListener = new APlayerErrorListener(this);

	public APlayer(Context context, SongInfo songInfo, PlayerListener listener) {
		this.songInfo = songInfo;
		this.listener = listener;
		this.context = context;
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
		mediaPlayer.setOnErrorListener(errorListener);
	}

	public abstract boolean prepare();

	public abstract void play();

	public abstract long seekTo(int pos);

	public abstract void pause();

	public abstract void resume();

	public abstract void release();

	public abstract long getDuration();

	public abstract long getCurrentPosition();

	public abstract boolean isPlaying();

	public abstract boolean isStreaming();

	public abstract long getBufferLength();

	public abstract String getBufferPercent();

	public abstract long getTotalLength();

	public void setVolume(float vol) {
		try {
			mediaPlayer.setVolume(vol, vol);
		} catch (Exception e) {

		}
	}

	public void setState(int state) {
		this.state = state;
	}

	public void notifyListener(int index, int flag) {
		if (listener != null) {
			listener.onPlayerEvent(index, flag);
		}
	}

	public boolean isPrepared() {
		return prepared;
	}

	public int getState() {
		return this.state;
	}

}
