package com.tencent.padqq.module.chat.view;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows an InterestEmotion page indicator while an animation runs and hides it when the animation
 * ends. A null indicator is skipped, and repeats change nothing.
 */
class InterestEmotionAnimationListener implements Animation.AnimationListener {
	final InterestEmotion emotion;
	
	InterestEmotionAnimationListener(InterestEmotion peer) {
		this.emotion = peer;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		if (emotion.indicator != null) {
			emotion.indicator.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {}

	@Override
	public void onAnimationStart(Animation animation) {
		if (emotion.indicator != null) {
			emotion.indicator.setVisibility(View.VISIBLE);
		}
	}
}
