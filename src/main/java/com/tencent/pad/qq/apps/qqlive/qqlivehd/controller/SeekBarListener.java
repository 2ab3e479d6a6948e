package com.tencent.pad.qq.apps.qqlive.qqlivehd.controller;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final ControllerPad pad;

	SeekBarListener(ControllerPad controllerpad) {
		super();
		pad = controllerpad;
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Keeps the last value, set either by the user or by the progress tick.
		pad.seekProgress = progress;
	}

	public void onStartTrackingTouch(SeekBar seekbar) {
	}

	public void onStopTrackingTouch(SeekBar seekbar) {
		// While paused the seek is stored and applied by play/pause on resume.
		if (pad.player.isPlaying()) {
			pad.player.seekTo(pad.seekProgress);
		} else {
			pad.pendingSeek = pad.seekProgress;
		}
	}
}
