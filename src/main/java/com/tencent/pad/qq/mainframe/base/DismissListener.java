/*
 * On popup dismissal, hides the input manager, calls its dismiss callback if one is set, and then
 * sets both the callback and the status listener fields to null.
 */
package com.tencent.pad.qq.mainframe.base;

import android.widget.PopupWindow;

class DismissListener implements PopupWindow.OnDismissListener {
	final InnerInputManager manager;

	DismissListener(InnerInputManager manager) {
		this.manager = manager;
	}

	public void onDismiss() {
		manager.hide();
		if (manager.dismissCallback != null) {
			manager.dismissCallback.onInputDismissed();
		}
		manager.dismissCallback = null;
		manager.statusListener = null;
	}
}
