/*
 * Records the bar position during a drag and, on release, applies it once through adjustTextSize,
 * then sets the buttons when the result is a limit.
 */
package com.tencent.pad.qq.apps.reader.view.dialog;

import android.widget.SeekBar;

class ZoomSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final ZoomDialog dialog;

	ZoomSeekBarListener(ZoomDialog zoomDialog) {
		this.dialog = zoomDialog;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		dialog.lastProgress = progress;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Resetting to -1 means a drag that never moves the bar applies nothing on release.
		dialog.lastProgress = -1;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (dialog.listener == null)
			return;

		// Accepted progress 0 to 35 maps to text size 15 to 50; for example progress 35 requests
		// size 50.
		if ((dialog.lastProgress < 0) || (dialog.lastProgress > 35)) {
			return;
		}
		int ret = dialog.listener.adjustTextSize(dialog.lastProgress + 15);
		if (ret == 50) {
			// 已经达到最大值
			dialog.increaseButton.setEnabled(false);
			dialog.decreaseButton.setEnabled(true);
		} else if (ret == 15) {
			// 已经达到最小值
			dialog.increaseButton.setEnabled(true);
			dialog.decreaseButton.setEnabled(false);
		}
	}

}
