/*
 * At each animation end, fires the landscape stage's side adjust listener and then sets it to
 * null, so a listener runs at most once. Start and repeat events are ignored.
 */
package com.tencent.pad.qq.mainframe.base;

import android.view.animation.Animation;

class LandscapeAnimationEndListener implements Animation.AnimationListener {

	LandscapeAnimationEndListener( QQSlidingStageLandscape landscape) {
		this.landscape = landscape;
	}

	public void onAnimationEnd(Animation animation) {
		if (this.landscape.sideAdjustListener != null) {
			this.landscape.sideAdjustListener.onAdjustFinish();
		}
		this.landscape.sideAdjustListener = null;
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}

	final QQSlidingStageLandscape landscape;
	 
}
