package com.tencent.padqq.module.chat.view;

import android.view.View;

/**
 * Deletes the recent emotion at the clicked view's position and then refreshes the adapters.
 */
class RecentEmotionClickListener implements View.OnClickListener {
	final RecentEmotion emotion;
	
	RecentEmotionClickListener(RecentEmotion emotion) {
		this.emotion = emotion;
	}
	
	@Override
	public void onClick(View v) {
		// The view's tag must be an Integer; a null or other tag makes the unboxing or cast throw.
		int position = (Integer)v.getTag();
		emotion.deleteItemAt(position);
		emotion.refreshAdapters();
	}
}
