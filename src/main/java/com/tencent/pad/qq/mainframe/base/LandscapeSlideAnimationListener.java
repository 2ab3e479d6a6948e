/*
 * Clears the stage's enabled flag when the animation starts. At the end, only if enabled is still
 * false, it reports the content hidden, sets the content layer to GONE and marks it unshown,
 * re-enables the stage and schedules the guide. If enabled was set back to true during the
 * animation, all of this is skipped.
 */
package com.tencent.pad.qq.mainframe.base;

import android.view.View;
import android.view.animation.Animation;

class LandscapeSlideAnimationListener implements Animation.AnimationListener {
	final QQSlidingStageLandscape landscape;

	LandscapeSlideAnimationListener(QQSlidingStageLandscape landscape) {
		this.landscape = landscape;
	}

	public void onAnimationEnd(Animation animation) {
		if (!landscape.enabled) {
			if (landscape.statusListener != null) {
				landscape.statusListener.onContentHidden();
			}
            landscape.contentLayer.setVisibility(View.GONE);
            landscape.contentShown = false;
			landscape.enabled = true;
			landscape.showGuideLater();
		}
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
		landscape.enabled = false;
	}
}
