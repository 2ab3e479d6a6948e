/*
 * Animation callback for a BetterSwitcher: it sets animating on start and clears it on end. On end
 * it also sets state 0 if the ended animation is leftAnimation, or 1 if it is rightAnimation; any
 * other animation leaves state as is.
 */
package com.tencent.pad.qq.module.views;

import android.view.animation.Animation;

class SwitcherAnimationListener implements Animation.AnimationListener {
	final BetterSwitcher switcher;

	SwitcherAnimationListener(BetterSwitcher switcher) {
		this.switcher = switcher;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		switcher.animating = false;
		if (animation == switcher.leftAnimation) {
			switcher.state = 0;
		} else if (animation == switcher.rightAnimation) {
			switcher.state = 1;
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		switcher.animating = true;
	}

}
