/*
 * Seek bar listener that calls sendDelayedUpdate on every move and touch start, and on release
 * queues one button refresh (what 4) and an immediate commit (what 0).
 */
package com.tencent.pad.qq.apps.reader.view.dialog;

import android.widget.SeekBar;

class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
	final SeekBarDialog dialog;

	SeekBarChangeListener(SeekBarDialog zoomDialog) {
		this.dialog = zoomDialog;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		dialog.sendDelayedUpdate();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		dialog.sendDelayedUpdate();
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (!dialog.handler.hasMessages(4)) {
			dialog.handler.sendEmptyMessage(4);
		}
		dialog.handler.sendEmptyMessage(0);
	}

}
