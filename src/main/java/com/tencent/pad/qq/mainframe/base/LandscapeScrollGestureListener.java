/*
 * Drags the landscape stage's panels by half of each scroll step and cancels any pending message 1
 * on the stage handler. Every callback returns false, so no touch event is consumed.
 */
package com.tencent.pad.qq.mainframe.base;

import android.view.GestureDetector;
import android.view.MotionEvent;

class LandscapeScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
	LandscapeScrollGestureListener(QQSlidingStageLandscape landscape) {
		this.landscape = landscape;
	}

	public boolean onDown(MotionEvent e) {
		return false;
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	public boolean onScroll(MotionEvent e1,
			MotionEvent e2, float distanceX, float distanceY) {
		// Halves the scroll distance and truncates toward zero, so a distanceX of 7.6 gives 3.
		// With the side inactive, scrollDelta accumulates dx; with it active, scrollDelta
		// subtracts the amount moveSide reports.
		int dx = (int) (distanceX / 2.0F);
		this.landscape.handler.removeMessages(1);
		if (!landscape.sideActive) {
			landscape.scrollDelta += dx;
			landscape.moveContent(-dx);
		} else {
            int movedX = landscape.moveSide(-dx);
            landscape.moveContent(-dx);
            landscape.scrollDelta -= movedX;
		}
		return false;
	}

	final QQSlidingStageLandscape landscape;
}
