/*
 * Shows the recent-emoticon page indicator while an animation runs and hides it when the animation
 * ends, skipping both steps when the indicator is null.
 */
package com.tencent.padqq.module.chat.view;

import android.view.View;
import android.view.animation.Animation;

class RecentEmotionAnimationListener implements Animation.AnimationListener {
	final RecentEmotion recentEmotion;
	
	RecentEmotionAnimationListener(RecentEmotion emotion) {
		recentEmotion = emotion;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		if(recentEmotion.indicator != null) {
			recentEmotion.indicator.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		if(recentEmotion.indicator != null) {
			// INVISIBLE rather than GONE keeps the indicator's layout space, so nearby views do
			// not shift.
			recentEmotion.indicator.setVisibility(View.INVISIBLE);
		}
	}
}
