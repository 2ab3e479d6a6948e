/*
 * Plays a file or content URI taken from the song's play path, using the MediaPlayer created by
 * APlayer with a completion listener added. prepare must succeed before pause has any effect;
 * play, pause, resume and release keep the state field in step, and isPlaying reads only that
 * field. Buffer queries return fixed values: 100, 100 and "100%".
 */
package com.tencent.miniqqmusic.basic.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.tencent.miniqqmusic.basic.pojo.SongInfo;

import java.io.File;
import java.io.FileInputStream;

/**
 * 本地音频播放器
 * 
 */
public class LocalPlayer extends APlayer {

	private String path;
	private MediaPlayer.OnCompletionListener completionListener = new PlaybackCompletionHandler(
			this);

	public LocalPlayer(Context context, SongInfo songInfo,
			PlayerListener listener) {
		super(context, songInfo, listener);
		this.path = songInfo.getPlayPath();
		mediaPlayer.setOnCompletionListener(completionListener);
	}

	/**
	 * Returns the requested position rather than one read back from the player, and 0 once release
	 * has cleared mediaPlayer.
	 */
	@Override
	public long seekTo(int pos) {
		long cur = 0;
		if (mediaPlayer != null) {
			mediaPlayer.seekTo(pos);
			cur = pos;
		}
		return cur;
	}

	@Override
	public boolean prepare() {
		try {
			if (mediaPlayer != null) {
				mediaPlayer.reset();
				if (path.startsWith("content://")) {
					mediaPlayer.setDataSource(context, Uri.parse(path));
				} else {
					File file = new File(path);
					if (file.exists()) {
						FileInputStream is = new FileInputStream(file);
						try {
							mediaPlayer.setDataSource(is.getFD());
						} finally {
							// 关闭文件流
							is.close();
						}
					}
				}
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mediaPlayer.prepare();
				prepared = true;
			}
		} catch (Exception e) {
			prepared = false;
		}
		return prepared;
	}

	@Override
	public void play() {
		if (mediaPlayer != null) {
			mediaPlayer.start();
			state = 0;
		}
	}

	@Override
	public void pause() {
		if (mediaPlayer != null && prepared) {
			mediaPlayer.pause();
			setState(1);
		}
	}

	@Override
	public void resume() {
		if (mediaPlayer != null) {
			mediaPlayer.start();
			state = 0;
		}
	}

	/**
	 * The MediaPlayer is freed whether or not prepare succeeded; state becomes 2 in either case.
	 */
	@Override
	public void release() {
		state = 2;
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
			prepared = false;
		}
		context = null;
	}

	@Override
	public long getDuration() {
		long duration = 0;
		if (mediaPlayer != null) {
			duration = mediaPlayer.getDuration();
		}
		return duration;
	}

	@Override
	public long getCurrentPosition() {
		long current = 0;
		if (mediaPlayer != null) {
			current = mediaPlayer.getCurrentPosition();
		}
		return current;
	}

	/**
	 * True only while state is 0, that is after play or resume and before pause or release.
	 */
	@Override
	public boolean isPlaying() {
		return (state == 0 ? true : false);
	}

	@Override
	public long getBufferLength() {
		return 100;
	}

	@Override
	public String getBufferPercent() {
		return "100%";
	}

	@Override
	public long getTotalLength() {
		return 100;
	}

	@Override
	public boolean isStreaming() {
		return false;
	}
}
