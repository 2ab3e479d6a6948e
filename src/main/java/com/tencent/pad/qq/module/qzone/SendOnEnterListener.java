/*
 * Sends the comment from the keyboard's send or enter action: actionId 4 (IME_ACTION_SEND) or 0
 * (IME_NULL) sends on key down or when there is no key event, and is consumed, while other actions
 * are left unhandled.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.KeyEvent;
import android.widget.TextView;

class SendOnEnterListener implements TextView.OnEditorActionListener {
	final QZonePhotoSingleView view;

	SendOnEnterListener(QZonePhotoSingleView view) {
		super();
		this.view = view;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean flag = true;
		if (actionId == 4 || actionId == 0) {
			if (event == null || event.getAction() == KeyEvent.ACTION_DOWN)
				view.sendComment();
		} else
			flag = false;
		return flag;
	}
}
