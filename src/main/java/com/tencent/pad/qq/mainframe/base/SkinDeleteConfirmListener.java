/*
 * Deletes the owner's skin through the adapter only when item 0 (confirm) is chosen; every choice,
 * including that one, then dismisses the dialog.
 */
package com.tencent.pad.qq.mainframe.base;

import android.content.DialogInterface;

class SkinDeleteConfirmListener implements DialogInterface.OnClickListener {

	final SkinDeleteClickListener owner;

	SkinDeleteConfirmListener(SkinDeleteClickListener listener) {
		this.owner = listener;
	}

	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			owner.adapter.deleteSkin(owner.data, owner.view);
			break;
		default:
			break;
		}
		dialog.dismiss();
	}
}
