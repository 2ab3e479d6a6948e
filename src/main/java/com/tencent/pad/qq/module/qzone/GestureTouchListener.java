/*
 * Forwards every touch on the view to the photo view's gesture detector and reports the event as
 * consumed only when the detector does.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.MotionEvent;
import android.view.View;

class GestureTouchListener implements View.OnTouchListener {
	final QZonePhotoSingleView view;

	GestureTouchListener(QZonePhotoSingleView view) {
		super();
		this.view = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return view.gestureDetector.onTouchEvent(event);
	}
}
