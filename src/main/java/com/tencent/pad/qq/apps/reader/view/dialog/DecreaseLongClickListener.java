/*
 * Long-click handler that re-enables decreaseButton and starts a DecreaseRepeatThread; it returns
 * true to consume the press, or false when no lightBarListener is set.
 */
package com.tencent.pad.qq.apps.reader.view.dialog;

import android.view.View;

class DecreaseLongClickListener implements View.OnLongClickListener {

	final LightDialog dialog;

	DecreaseLongClickListener(LightDialog brightnessDialog) {
		this.dialog = brightnessDialog;
	}

	@Override
	public boolean onLongClick(View v) {
		if (dialog.lightBarListener != null) {
			dialog.decreaseButton.setEnabled(true);
			new DecreaseRepeatThread(this).start();
			return true;
		} else {
			return false;
		}
	}

}
