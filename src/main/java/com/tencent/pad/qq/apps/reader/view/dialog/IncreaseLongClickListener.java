/*
 * Long-click handler that re-enables increaseButton and starts an IncreaseRepeatThread; it returns
 * true to consume the press, or false when no lightBarListener is set.
 */
package com.tencent.pad.qq.apps.reader.view.dialog;

import android.view.View;

class IncreaseLongClickListener implements View.OnLongClickListener {

	final LightDialog dialog;

	IncreaseLongClickListener(LightDialog brightnessDialog) {
		this.dialog = brightnessDialog;
	}

	@Override
	public boolean onLongClick(View v) {
		if (dialog.lightBarListener != null) {
			dialog.increaseButton.setEnabled(true);
			new IncreaseRepeatThread(this).start();
			return true;
		} else {
			return false;
		}
	}

}
