/*
 * Gesture callback for a BetterSwitcher. Each down clears pending. The first scroll event after
 * it, while the switcher is enabled, slides right if distanceX is below -4 or left if above 4, and
 * sets pending either way, so one gesture slides at most once. A single tap calls applyState.
 * Every callback returns false.
 */
package com.tencent.pad.qq.module.views;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SwitcherGestureListener implements GestureDetector.OnGestureListener {
	final BetterSwitcher switcher;

	SwitcherGestureListener(BetterSwitcher switcher) {
		this.switcher = switcher;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		switcher.pending = false;
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	private static final float TOUCH_THRESHOLD = 4f;

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		if (switcher.isEnabled() && !switcher.pending) {
			if (distanceX < -TOUCH_THRESHOLD) { // finger moving right
				switcher.slideToRight();
			} else if (distanceX > TOUCH_THRESHOLD) {
				switcher.slideToLeft();
			}
			switcher.pending = true;
		}
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		switcher.applyState();
		return false;
	}
}
