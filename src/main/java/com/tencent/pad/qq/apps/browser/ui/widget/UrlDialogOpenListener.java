/*
 * Positive-button handler of the URL dialog. It posts a load message carrying the stored URL to
 * the main handler, with arg1 2 where QuickLinkMenuListener's direct path uses 3, and then closes
 * the dialog.
 */
package com.tencent.pad.qq.apps.browser.ui.widget;

import android.os.Message;
import android.view.View;

import com.tencent.pad.qq.apps.browser.ui.MttSubDialog;
import com.tencent.padbrowser.engine.AppEngine;

class UrlDialogOpenListener implements View.OnClickListener {

	final String url;
	
	final MttSubDialog dialog;
	
	final QuicklinkContextMenu menu;
	
	UrlDialogOpenListener(QuicklinkContextMenu menu, String url, MttSubDialog d) {
		this.menu = menu;
		this.url = url;
		this.dialog = d;
	}
	
	@Override
	public void onClick(View v) {
		Message loadMsg = AppEngine.getInstance().getMainHandler()
		.obtainMessage(1001);
		loadMsg.obj = url;
		loadMsg.arg1 = 2;
		loadMsg.sendToTarget();
		dialog.dismiss();
	}
}
