/*
 * Turns a tap on an emoticon's delete control into deleteItem, using the position stored on the
 * view as an Integer tag.
 */
package com.tencent.padqq.module.chat.view;

import android.view.View;

class DiyEmoItemClickListener implements View.OnClickListener {
	final SelfDiyEmotion diyEmotion;
	
	DiyEmoItemClickListener(SelfDiyEmotion emotion) {
		diyEmotion = emotion;
	}
	
	@Override
	public void onClick(View v) {
		Integer pos = (Integer) v.getTag();
		diyEmotion.deleteItem(pos.intValue());
	}
}
