/*
 * Click listener that closes the sub-dialog it was built with. QuicklinkContextMenu uses it as the
 * negative button of its URL dialog.
 */
package com.tencent.pad.qq.apps.browser.ui.widget;

import android.view.View;

import com.tencent.pad.qq.apps.browser.ui.MttSubDialog;

class DialogDismissListener implements View.OnClickListener {
	final MttSubDialog dialog;
	
	final QuicklinkContextMenu menu;
	
	DialogDismissListener(QuicklinkContextMenu menu, MttSubDialog d) {
		this.menu = menu;
		dialog = d;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
