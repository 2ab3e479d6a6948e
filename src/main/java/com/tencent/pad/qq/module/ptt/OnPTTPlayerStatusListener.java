package com.tencent.pad.qq.module.ptt;

/**
 * PTT语音播放状态侦听器
 * 
 * 
 */
public interface OnPTTPlayerStatusListener {
	/**
	 * 正在播放时被调用
	 */
	public void onPlayStarted();

	void onPlayProgress(int currentposition, int duration);

	public void onPlayError(int what, int extra);

	/**
	 * 停止播放后会被调用
	 */
	public void onPlayStopped();
}
