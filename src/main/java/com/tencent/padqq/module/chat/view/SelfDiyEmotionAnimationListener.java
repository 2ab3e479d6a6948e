/*
 * Shows the custom-emoticon page indicator while an animation runs and hides it when the animation
 * ends. A null indicator is skipped in both steps, and repeats change nothing.
 */
package com.tencent.padqq.module.chat.view;

import android.view.View;
import android.view.animation.Animation;

class SelfDiyEmotionAnimationListener implements Animation.AnimationListener {
	final SelfDiyEmotion diyEmotion;
	
	SelfDiyEmotionAnimationListener(SelfDiyEmotion emotion) {
		diyEmotion = emotion;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		if(diyEmotion.indicator != null) {
			diyEmotion.indicator.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		if(diyEmotion.indicator != null) {
			diyEmotion.indicator.setVisibility(View.INVISIBLE);
		}
	}
}
