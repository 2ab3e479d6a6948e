/*
 * Runs once a second on the Timer thread and posts to ProgressHandler only while the video plays,
 * so a paused or unprepared video gets no progress updates.
 */
package com.tencent.pad.qq.apps.qqlive.qqlivehd.controller;

import java.util.TimerTask;

class PlaybackTimerTask extends TimerTask{
	final ControllerEvent event;
	PlaybackTimerTask(ControllerEvent event) {
		super();
		this.event = event;
	}

	@Override
	public void run() {
		if( event.videoView != null ){
			if (event.videoView.isPlaying()) {
				event.progressHandler.sendEmptyMessage(0);
			}
		}

	}
}
