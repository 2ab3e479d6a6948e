/*
 * Applies SwitchVideoThread results on the handler's thread. what 1 shows a network error toast.
 * what 2 carries the new episode index and updates the prev/next buttons, the focus, the list
 * highlight and the play/pause icon.
 */
package com.tencent.pad.qq.apps.qqlive.qqlivehd.controller;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.PadQQToast;

class PadMessageHandler extends Handler {
	final ControllerPad pad;

	PadMessageHandler(ControllerPad pad) {
		super();
		this.pad = pad;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg != null) {
			switch (msg.what) {
			case 1:
				Bundle data1 = msg.getData();
				if (data1 != null) {
					String networkState = data1.getString("networkState");
					// 显示Toast
					PadQQToast.makeText(pad.activity, networkState, 500).create().show();
				}
				break;
			case 2:
				Bundle data2 = msg.getData();
				if (data2 != null) {
					int videoIndex = data2.getInt("videoIndex");
					// The single-episode case is tested first because its only index is both first
					// and last, and both buttons must be turned off.
					if (pad.videoItems != null && pad.videoItems.videoIds.length == 1) {
						pad.nextButton.setEnabled(false);
						pad.nextButton.setFocusable(false);
						
						pad.prevButton.setEnabled(false);
						pad.prevButton.setFocusable(false);
					} 
					else if (pad.videoItems != null && videoIndex == pad.videoItems.videoIds.length - 1) {
						pad.nextButton.setEnabled(false);
						pad.nextButton.setFocusable(false);
						
						pad.prevButton.setEnabled(true);
						pad.prevButton.setFocusable(true);
					} 
					else if (videoIndex == 0) {
						pad.nextButton.setEnabled(true);
						pad.nextButton.setFocusable(true);
						
						pad.prevButton.setEnabled(false);
						pad.prevButton.setFocusable(false);
					} 
					else {
						pad.nextButton.setEnabled(true);
						pad.nextButton.setFocusable(true);
						
						pad.prevButton.setEnabled(true);
						pad.prevButton.setFocusable(true);
					}
					pad.playPauseButton.requestFocus();
					// setVideoItems sets videoListPopup together with videoItems, and
					// SwitchVideoThread stops when videoItems is null, so the popup exists when
					// this message comes from that thread.
					pad.videoListPopup.getAdapter().selectItem(videoIndex);
					pad.videoListPopup.setSelectedIndex(videoIndex);
					// Shows the pause icon because a switch ends with playback starting once the
					// new video is prepared.
					pad.playPauseButton.setImageResource(R.drawable.player_pad_pause);
				}
				break;
			default:
				break;
			}
		}
		super.handleMessage(msg);
	}
}
