/*
 * Keeps ControllerPad.seekProgress equal to the seek bar position, including the updates made by
 * ProgressHandler. On release it seeks at once while playing, or saves the target in pendingSeek
 * while paused.
 */
package com.tencent.pad.qq.apps.qqlive.qqlivehd.controller;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final ControllerPad pad;

	SeekBarListener(ControllerPad pad) {
		super();
		this.pad = pad;
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		pad.seekProgress = progress;
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
		if (pad.player.isPlaying()) {
			pad.player.seekTo(pad.seekProgress);
		} else {
			pad.pendingSeek = pad.seekProgress;
		}
	}
}
