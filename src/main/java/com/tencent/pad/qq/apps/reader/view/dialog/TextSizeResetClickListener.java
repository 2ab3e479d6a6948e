/*
 * Click handler that asks the listener to raise the text size, disables the clicked view when that
 * fails, re-enables decreaseButton and moves the seek bar to the new size.
 */
package com.tencent.pad.qq.apps.reader.view.dialog;

import android.view.View;

import com.tencent.pad.qq.apps.reader.Config.UserConfig;

class TextSizeResetClickListener implements View.OnClickListener {

	final ZoomDialog dialog;

	TextSizeResetClickListener(ZoomDialog zoomDialog) {
		this.dialog = zoomDialog;
	}

	@Override
	public void onClick(View view) {
		if (dialog.listener == null)
			return;

		if (!dialog.listener.increaseTextSize())
			view.setEnabled(false);

		dialog.decreaseButton.setEnabled(true);

		// Progress is text size minus 15, so size 20 sets progress 5.
		int progress = (int) (UserConfig.getTextSize(dialog.rootView.getContext()) - 15);
		dialog.seekBar.setProgress(progress);
	}

}
