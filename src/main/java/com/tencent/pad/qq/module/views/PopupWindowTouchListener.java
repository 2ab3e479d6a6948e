/*
 * Touch listener that dismisses the popupWindow held by the given BetterPopupWindow when a touch
 * lands outside it, and consumes that event. Any other event returns false, so normal handling
 * continues.
 */
package com.tencent.pad.qq.module.views;

import android.view.MotionEvent;
import android.view.View;

class PopupWindowTouchListener implements View.OnTouchListener {
	final BetterPopupWindow popupWindow;

	PopupWindowTouchListener(BetterPopupWindow popupWindow) {
		this.popupWindow = popupWindow;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_OUTSIDE) {
			popupWindow.popupWindow.dismiss();
			return true;
		}
		return false;
	}

}
