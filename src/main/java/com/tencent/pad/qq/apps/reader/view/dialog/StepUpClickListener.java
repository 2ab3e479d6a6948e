/*
 * Click handler that steps the seek bar up, queues one button refresh, and replaces any pending
 * commit with one due 1000 ms after this click, so quick clicks commit once.
 */
package com.tencent.pad.qq.apps.reader.view.dialog;

import android.view.View;

class StepUpClickListener implements View.OnClickListener {

	final SeekBarDialog dialog;

	StepUpClickListener(SeekBarDialog brightnessDialog) {
		this.dialog = brightnessDialog;
	}

	@Override
	public void onClick(View view) {
		if (dialog.listener != null) {
			dialog.stepUp(dialog.context);

			if (!dialog.handler.hasMessages(4)) {
				dialog.handler.sendEmptyMessage(4);
			}
			dialog.handler.removeMessages(0);
			dialog.handler.sendEmptyMessageDelayed(0, 1000);
		}
	}

}
