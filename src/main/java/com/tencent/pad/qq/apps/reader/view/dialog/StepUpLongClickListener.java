/*
 * Long-click handler that re-enables increaseButton and starts a StepUpRepeatThread; it returns
 * true to consume the press, or false when the dialog has no listener.
 */
package com.tencent.pad.qq.apps.reader.view.dialog;

import android.view.View;

class StepUpLongClickListener implements View.OnLongClickListener {

	final SeekBarDialog dialog;

	StepUpLongClickListener(SeekBarDialog brightnessDialog) {
		this.dialog = brightnessDialog;
	}

	@Override
	public boolean onLongClick(View view) {
		if (dialog.listener != null) {
			dialog.increaseButton.setEnabled(true);
			new StepUpRepeatThread(this).start();
			return true;
		} else {
			return false;
		}
	}

}
