/*
 * Handles the brightness dialog's messages: what 0 saves the seek bar progress plus 25 as the day
 * or night brightness and notifies lightBarListener, 1 refreshes both buttons, 2 disables
 * decreaseButton and 3 disables increaseButton.
 */
package com.tencent.pad.qq.apps.reader.view.dialog;

import android.os.Handler;
import android.os.Message;

import com.tencent.pad.qq.apps.reader.Config.UserConfig;

class BrightnessHandler extends Handler {

	final LightDialog dialog;

	BrightnessHandler(LightDialog brightnessDialog) {
		this.dialog = brightnessDialog;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			synchronized (dialog.seekBar) {
				if (UserConfig.isNightMode) {
					// Progress is offset by 25, so progress 0 stores brightness 25 and progress 50
					// stores 75.
					UserConfig.brightnessOfNight = dialog.seekBar.getProgress() + 25;
				} else {
					UserConfig.brightnessOfDay = dialog.seekBar.getProgress() + 25;
				}

				dialog.lightBarListener.onLightChanged();
			}
			break;

		case 1:
			dialog.updateButtons();
			break;

		case 2:
			dialog.decreaseButton.setEnabled(false);
			break;

		case 3:
			dialog.increaseButton.setEnabled(false);
			break;
		}
	}

}
