package com.tencent.pad.qq.apps.qqlive.qqlivehd.controller;

import com.tencent.pad.qq.apps.qqlive.component.ExVideoView;

/**
 * 播放完毕回调
 */
public interface ControllerEvent$MyOnCompletionListener{
	/**
	 * Called when the current video plays to its end.
	 */
	public void onVideoCompleted(ExVideoView videoView);
	/**
	 * newtype is the URL lookup type passed on to play, 0 or 1.
	 */
	public void switchSource( String videoId, int pendingSeek, int newtype);
}
