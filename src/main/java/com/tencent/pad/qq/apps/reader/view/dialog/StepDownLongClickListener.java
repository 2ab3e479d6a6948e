/*
 * Long-click handler that re-enables decreaseButton and starts a StepDownRepeatThread; it returns
 * true to consume the press, or false when the dialog has no listener.
 */
package com.tencent.pad.qq.apps.reader.view.dialog;

import android.view.View;

class StepDownLongClickListener implements View.OnLongClickListener {

	final SeekBarDialog dialog;

	StepDownLongClickListener(SeekBarDialog brightnessDialog) {
		this.dialog = brightnessDialog;
	}

	@Override
	public boolean onLongClick(View v) {
		if (dialog.listener != null) {
			dialog.decreaseButton.setEnabled(true);
			new StepDownRepeatThread(this).start();
			return true;
		} else {
			return false;
		}
	}

}
