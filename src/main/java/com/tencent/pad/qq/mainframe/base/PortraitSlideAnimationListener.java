/*
 * Clears statusCleared when the animation starts. At the end, if it is still false, it reports the
 * content loaded, drops the side slide listener, deactivates the side, resets secondaryX to
 * screenWidth, hides and empties the side layer and sets statusCleared. A layout pass is requested
 * at every end, whether or not that cleanup ran.
 */
package com.tencent.pad.qq.mainframe.base;

import android.view.View;
import android.view.animation.Animation;

class PortraitSlideAnimationListener implements Animation.AnimationListener {

	PortraitSlideAnimationListener(QQSlidingStagePortrait portrait) {
		this.portrait = portrait;
	}

	public void onAnimationEnd(Animation animation) {
		if (!portrait.statusCleared) {
			if (this.portrait.statusListener != null) {
				this.portrait.statusListener.onContentLoaded();
			}
			this.portrait.sideSlideListener = null;
			this.portrait.sideActive = false;
			this.portrait.secondaryX = this.portrait.screenWidth;
			this.portrait.sideLayer.setVisibility(View.GONE);
			this.portrait.sideLayer.removeAllViews();
            this.portrait.statusCleared = true;

		}
		this.portrait.requestLayout();
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
		this.portrait.statusCleared = false;
	}

	final QQSlidingStagePortrait portrait;
}
