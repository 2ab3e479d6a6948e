/*
 * Seek bar listener that writes each progress change straight into the current mode's brightness,
 * notifies lightBarListener at once, and queues one button refresh.
 */
package com.tencent.pad.qq.apps.reader.view.dialog;

import android.widget.SeekBar;

import com.tencent.pad.qq.apps.reader.Config.UserConfig;

class BrightnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final LightDialog dialog;

	BrightnessSeekBarListener(LightDialog dlg) {
		this.dialog = dlg;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Reads the dialog's seekBar rather than the progress argument; the stored value is
		// progress plus 25, so progress 10 gives 35.
		if (UserConfig.isNightMode) {
			UserConfig.brightnessOfNight = dialog.seekBar.getProgress() + 25;
		} else {
			UserConfig.brightnessOfDay = dialog.seekBar.getProgress() + 25;
		}

		dialog.lightBarListener.onLightChanged();

		if (!dialog.handler.hasMessages(1)) {
			dialog.handler.sendEmptyMessage(1);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

}
