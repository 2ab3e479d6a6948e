/*
 * Treats a tap on the seek bar as a seek to its last progress. While playing the seek happens at
 * once; otherwise it is saved in pendingSeek for the play button to apply.
 */
package com.tencent.pad.qq.apps.qqlive.qqlivehd.controller;

import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {
	final ControllerPad pad;

	PlayPauseClickListener(ControllerPad pad) {
		super();
		this.pad = pad;
	}

	public void onClick(View v) {
		if (pad.player.isPlaying()) {
			pad.player.seekTo(pad.seekProgress);
		} else {
			pad.pendingSeek = pad.seekProgress;
		}
	}
}
