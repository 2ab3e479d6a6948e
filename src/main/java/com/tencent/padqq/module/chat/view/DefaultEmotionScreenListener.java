/*
 * Records the scrolled-to screen as the current page when it is in range, then re-selects that
 * page in the indicator.
 */
package com.tencent.padqq.module.chat.view;

import com.tencent.pad.qq.module.views.EmoScrollView;

class DefaultEmotionScreenListener implements EmoScrollView.OnScreenChange {
	final DefaultEmotion emotion;
	
	DefaultEmotionScreenListener(DefaultEmotion emotion) {
		this.emotion = emotion;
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
