/*
 * Routes a cancel of the seek bar dialog, such as a back press, to the dialog's dismissDialog.
 */
package com.tencent.pad.qq.apps.reader.view.dialog;

import android.content.DialogInterface;

class SeekBarCancelListener implements DialogInterface.OnCancelListener {

	final SeekBarDialog dialog;

	SeekBarCancelListener(SeekBarDialog zoomDialog) {
		this.dialog = zoomDialog;
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		dialog.dismissDialog();
	}

}
