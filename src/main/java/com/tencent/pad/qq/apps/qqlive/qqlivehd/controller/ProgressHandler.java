/*
 * On each playing tick, reads the video position and updates the time label, seek bar, buffer bar,
 * watch history and waiting indicator. It also applies any deferred seek from ControllerEvent.
 * lastPosition keeps the previous tick's position for stall detection.
 */
package com.tencent.pad.qq.apps.qqlive.qqlivehd.controller;

import android.os.Handler;
import android.os.Message;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.apps.qqlive.qqlivehd.Config;
import com.tencent.pad.qq.apps.qqlive.qqlivehd.PlayerActivity;
import com.tencent.pad.qq.apps.qqlive.utils.AppUtils;

class ProgressHandler extends Handler {
	int lastPosition;
	final ControllerEvent event;

	ProgressHandler(ControllerEvent event) {
		super();
		this.event = event;
	}

	@Override
	public void handleMessage(Message msg) {
		event.currentPosition = event.videoView.getCurrentPosition();
		event.currentTimeView.setText(AppUtils.stringForTime(event.currentPosition));
		if( event.seekBar.isEnabled() ){
			//记录历史
			Config.historyItem.watchedTime = event.currentPosition;
		}
	
		//记录现在的时间position
		if( event.currentPosition <= event.duration / 2 ){
			Config.historyItem.watchedTime = event.currentPosition;
		}else{
			Config.historyItem.watchedTime = 0-( event.duration -event.currentPosition );
		}
		
		//获取缓冲
		if (event.duration > 0) {
			// The seek bar is left alone while the user presses or focuses it, so the timer does
			// not fight a drag.
			if (!event.seekBar.isPressed() && !event.seekBar.isFocused()) {
				event.seekBar.setProgress(event.currentPosition);
			}
			int percent = event.videoView.getBufferPercentage();
			// The buffer percent is scaled by duration/100: for 600000 ms and 50 percent that is
			// 50*6000=300000. The integer division drops any remainder below 100 ms.
			event.seekBar.setSecondaryProgress(percent * (event.duration / 100));
			//播放结束
			if( event.duration - event.currentPosition < 2000 ){
			}
			// Turns an end-relative seek into an absolute one before it is applied.
			if( event.pendingSeek < -1 ){
				event.pendingSeek = event.duration - Math.abs( event.pendingSeek );
			}
			if (event.pendingSeek != -1) {
				event.videoView.seekTo(event.pendingSeek);
				event.pendingSeek = -1;
			}
			
			// Ticks are 1000 ms apart, so less than 100 ms of progress means playback is stalled.
			// Real progress hides the indicator and resets errorCount, so a later failure starts
			// the source retries over.
			if( event.currentPosition - lastPosition < 100 ){
				if (!PlayerActivity.getWaitingInstance().isShowing()) {
					PlayerActivity.getWaitingInstance().showDelayed(event.activity, Config.getStr(event.activity, R.string.playerWaiting), -1);
				}
			}else{
				PlayerActivity.getWaitingInstance().hide(event.activity);
				event.errorCount = 0;
			}
			lastPosition = event.currentPosition;
		}
	}
}
