/*
 * Click handler that steps brightness up via increaseProgress, queues one button refresh unless
 * one is pending, and sends the update; it does nothing while lightBarListener is null.
 */
package com.tencent.pad.qq.apps.reader.view.dialog;

import android.view.View;

class BrightnessStepClickListener implements View.OnClickListener {

	final LightDialog dialog;

	BrightnessStepClickListener(LightDialog brightnessDialog) {
		this.dialog = brightnessDialog;
	}

	@Override
	public void onClick(View view) {
		if (dialog.lightBarListener != null) {
			dialog.increaseProgress(dialog.context);

			if (!dialog.handler.hasMessages(1)) {
				dialog.handler.sendEmptyMessage(1);
			}
			dialog.sendUpdate();
		}
	}

}
