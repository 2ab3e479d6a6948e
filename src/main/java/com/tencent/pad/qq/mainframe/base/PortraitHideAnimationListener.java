/*
 * Clears transitionEnabled when the hide animation starts. At the end, only if it is still false,
 * it notifies onContentHidden, sets the content layer to GONE, marks the content unshown and
 * restores transitionEnabled. If the flag was reset during the animation, this cleanup is skipped.
 */
package com.tencent.pad.qq.mainframe.base;

import android.view.View;
import android.view.animation.Animation;

class PortraitHideAnimationListener implements Animation.AnimationListener {

	PortraitHideAnimationListener(QQSlidingStagePortrait portrait) {
		this.portrait = portrait;
	}

	public void onAnimationEnd(Animation animation) {
		if (!this.portrait.transitionEnabled) {
			if (this.portrait.statusListener != null) {
				this.portrait.statusListener.onContentHidden();
			}
			this.portrait.contentLayer.setVisibility(View.GONE);
            this.portrait.contentShown = false;
            this.portrait.transitionEnabled = true;
		}
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
		this.portrait.transitionEnabled = false;
	}

	final QQSlidingStagePortrait portrait;
}
