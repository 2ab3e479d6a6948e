package com.tencent.padqq.module.chat.view;

import com.tencent.pad.qq.module.views.EmoScrollView;

/**
 * Records the scrolled-to screen as the current page when it is in range, then re-selects that
 * page in the indicator.
 */
class InterestEmotionScreenListener implements EmoScrollView.OnScreenChange {
	final InterestEmotion emotion;
	
	InterestEmotionScreenListener(InterestEmotion peer) {
		this.emotion = peer;
	}
	
	@Override
	public void onScreenChanged(int screen) {
		if (screen >= 0 && screen < emotion.pageCount) {
			emotion.currentPage = screen;
		}
		// Runs even when the screen is out of range, so the indicator falls back to the page last
		// kept.
		emotion.indicator.selectItem(emotion.currentPage);
	}
}
