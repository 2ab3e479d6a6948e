/*
 * Keeps the custom-emoticon view's page state in step with swipes: a valid screen number becomes
 * the current page and the indicator re-selects it on every call. The last-page tip appears only
 * while its stored flag is unset and toast is non-null.
 */
package com.tencent.padqq.module.chat.view;

import com.tencent.pad.qq.framework.PadApp;
import com.tencent.pad.qq.module.views.EmoScrollView;

class DiyEmotionScrollListener implements EmoScrollView.OnScreenChange {
	final SelfDiyEmotion diyEmotion;
	
	DiyEmotionScrollListener(SelfDiyEmotion emotion) {
		diyEmotion = emotion;
	}
	
	@Override
	public void onScreenChanged(int screen) {
		// An out-of-range screen leaves currentPage unchanged, so the indicator re-selects the old
		// page.
		if(screen >= 0 && screen < diyEmotion.pageCount) {
			diyEmotion.currentPage = screen;
		}
		diyEmotion.indicator.selectItem(diyEmotion.currentPage);
		
		// 滑到最后一页时只提示一次
		if(diyEmotion.currentPage > 0 && diyEmotion.currentPage == diyEmotion.pageCount - 1 && diyEmotion.toast != null &&
				!PadApp.obtainShowDiyEmoSlideTip(diyEmotion.context)) {
			PadApp.setShowDiyEmoSlideTip(diyEmotion.context);
			diyEmotion.showTip(1, false);
			diyEmotion.toast = null;
		}
	}
}
