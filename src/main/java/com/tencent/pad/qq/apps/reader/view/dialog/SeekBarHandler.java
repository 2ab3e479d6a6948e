/*
 * Handles the seek bar dialog's messages: 1 refreshes the value label, 0 passes the value to the
 * dialog's listener, 2 and 3 disable decreaseButton and increaseButton, 4 refreshes both buttons.
 * The book_seekbar_online id uses progress floored at 1; other ids go through progressToTextSize.
 */
package com.tencent.pad.qq.apps.reader.view.dialog;

import android.os.Handler;
import android.os.Message;
import com.tencent.pad.qq.R;

class SeekBarHandler extends Handler {
	final SeekBarDialog dialog;

	SeekBarHandler(SeekBarDialog zoomDialog) {
		this.dialog = zoomDialog;
	}

	@Override
	public void handleMessage(Message msg) {
		String format, text;
		double value;

		switch (msg.what) {
		case 1:
			value = dialog.progressToTextSize(dialog.seekBar.getProgress());
			format = dialog.context.getResources().getString(dialog.layoutId);
			// 该格式显示当前进度与最大值
			if (dialog.layoutId != R.string.book_seekbar_online)
				text = String.format(format, dialog.formatValue(value));
			else
				text = String.format(format, Math.max(dialog.seekBar.getProgress(), 1), dialog.seekBar.getMax());
			dialog.valueText.setText(text);
			break;
		case 0:
			synchronized (dialog.seekBar) {
				if (dialog.layoutId == R.string.book_seekbar_online) {
					value = Math.max(dialog.seekBar.getProgress(), 1);
				} else {
					value = dialog.progressToTextSize(dialog.seekBar.getProgress()) / 100.0;
				}
				// Only a changed value reaches onValueChanged, so repeated what 0 messages for the
				// same position notify once.
				if (dialog.lastValue != value) {
					dialog.lastValue = value;
					dialog.listener.onValueChanged(value);
				}
			}
			break;

		case 2:
			dialog.decreaseButton.setEnabled(false);
			break;

		case 3:
			dialog.increaseButton.setEnabled(false);
			break;

		case 4:
			dialog.updateButtons();
			break;
		}
	}
}
