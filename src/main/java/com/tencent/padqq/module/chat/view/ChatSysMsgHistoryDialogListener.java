/*
 * Handles the history dialog's buttons: index 0 clears the history, and the dialog is dismissed
 * after any button.
 */
package com.tencent.padqq.module.chat.view;

import android.content.DialogInterface;

class ChatSysMsgHistoryDialogListener implements DialogInterface.OnClickListener {
	final ChatSysMsgHistory history;
	
	ChatSysMsgHistoryDialogListener(ChatSysMsgHistory history) {
		this.history = history;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			history.clearHistory();
			break;
		default:
			break;
		}
		dialog.dismiss();
	}
}
