package com.tencent.pad.qq.module.ptt;

import android.media.MediaPlayer;

import java.io.IOException;

public class PTTPlayer {
	public static final String TAG = "PTTPlayer";

	private static PTTPlayer instance;

	private MediaPlayer mediaPlayer;

	String currentPath;

	private boolean looping;

	OnPTTPlayerStatusListener statusListener;

	private MediaPlayer.OnCompletionListener completionListener = new PlayerCompletionListener(this);

	private MediaPlayer.OnErrorListener errorListener = new PlayerErrorListener(this);

	private MediaPlayer.OnInfoListener infoListener = new PlayerInfoListener(this);

	private MediaPlayer.OnPreparedListener preparedListener = new PlayerPreparedListener(this);

	private void reset() {
		this.mediaPlayer = null;
		currentPath = null;
	}

	final void releaseMediaPlayer() {
		if (mediaPlayer != null) {
			stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	public static PTTPlayer getInstance() {
		if (instance == null) {
			instance = new PTTPlayer();
		}
		return instance;
	}

	public static void releaseInstance() {
		if (instance != null) {
			instance.stop();
			instance.releaseMediaPlayer();
			instance = null;
		}
	}

	/**
	 * 播放指定的PTT语音数据
	 * 
	 * @param pathName
	 *            PTT语音的完整路径
	 * @param listener
	 *            侦听器
	 * @return 成功返回RET_OK，失败返回RET_FAILED
	 */
	public int play(String pathName, OnPTTPlayerStatusListener listener, boolean isLooping) {
		int ret = PTTConstant.RET_OK;
		if (pathName == null || pathName.length() == 0) {
			return PTTConstant.RET_FAILED;
		}
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setOnCompletionListener(completionListener);
			mediaPlayer.setOnCompletionListener(completionListener);
			mediaPlayer.setOnPreparedListener(preparedListener);
			mediaPlayer.setOnErrorListener(errorListener);
			mediaPlayer.setOnInfoListener(infoListener);
		}

		if (mediaPlayer != null && mediaPlayer.isPlaying() && currentPath.equals(pathName)
				&& statusListener == listener) {
			stop();
			return ret;
		}
		stop();
		statusListener = listener;

		mediaPlayer.reset();
		try {
			mediaPlayer.setDataSource(pathName);
			mediaPlayer.prepare();
		} catch (IOException e) {
			return PTTConstant.RET_FAILED;
		} catch (IllegalStateException ill) {
			return PTTConstant.RET_FAILED;
		} catch (IllegalArgumentException ill) {
			return PTTConstant.RET_FAILED;
		}
		mediaPlayer.setLooping(isLooping);
		mediaPlayer.start();
		this.currentPath = pathName;

		this.looping = isLooping;

		return ret;
	}

	/**
	 * 停止正在播放的PTT语音数据
	 */
	public void stop() {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			try {
				mediaPlayer.stop();
			} catch (IllegalStateException e) {

			} finally {
				if (statusListener != null) {
					statusListener.onPlayStopped();
				}
				currentPath = null;
			}
		}

	}

	public void stopByMsgId(long msgId) {
		if (mediaPlayer != null && mediaPlayer.isPlaying() && currentPath != null) {
			int pos = currentPath.lastIndexOf("/");
			if (pos > 0 && pos < currentPath.length() - 1) {
				String fileName = currentPath.substring(pos + 1);
				if (fileName != null
						&& fileName.startsWith(PTTConstant.DEFAULT_PTT_FILE_NAME_PREFIX + msgId + "_")) {
					stop();
				}
			}
		}
	}

	/**
	 * 依据要播放的PTT语音的名称以及侦听器判断当前是否正在播放
	 * 
	 * @param pathName
	 * @param listener
	 *            可空
	 */
	public void notifyStatus(String pathName, OnPTTPlayerStatusListener listener) {
		if (listener != null) {
			if (pathName == null) {
				listener.onPlayStopped();
				return;
			}
			if (pathName.equals(currentPath) && statusListener == listener) {
				if (mediaPlayer != null && mediaPlayer.isPlaying()) {
					listener.onPlayStarted();
				} else {
					listener.onPlayStopped();
				}
			} else {
				listener.onPlayStopped();
			}
		}
	}

	/**
	 * 重新设置当前侦听器
	 * 
	 * @param pathName
	 *            要比较的PTT语音的名称
	 * @param newListener
	 *            新的侦听器
	 * @return 绑定成功返回true
	 */
	public boolean reattachListener(String pathName, boolean isLooping, OnPTTPlayerStatusListener newListener) {
		boolean ret = false;
		if (mediaPlayer != null && mediaPlayer.isPlaying() && currentPath != null && currentPath.equals(pathName)
				&& looping == isLooping) {
			statusListener = newListener;
			ret = true;
		}
		return ret;
	}
}
