/*
 * Gives the touched view focus on each touch and returns false, so the event still goes on to its
 * normal handling.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.MotionEvent;
import android.view.View;

class FocusOnTouchListener implements View.OnTouchListener {
	final QZonePhotoSingleView view;

	FocusOnTouchListener(QZonePhotoSingleView view) {
		super();
		this.view = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent e) {
		v.requestFocusFromTouch();
		return false;
	}
}
