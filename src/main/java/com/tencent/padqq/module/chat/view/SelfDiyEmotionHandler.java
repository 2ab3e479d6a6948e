/*
 * Runs custom-emoticon updates on the thread whose looper built it: message 67 reloads the page,
 * 78 shows the tip chosen by arg1, and others are ignored.
 */
package com.tencent.padqq.module.chat.view;

import android.os.Handler;
import android.os.Message;

class SelfDiyEmotionHandler extends Handler {
	final SelfDiyEmotion diyEmotion;
	
	SelfDiyEmotionHandler(SelfDiyEmotion emotion) {
		super();
		diyEmotion = emotion;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case 67:
			// 刷新表情页
			diyEmotion.reloadPage();
			break;
		
		case 78:
			// 显示提示
			diyEmotion.showTip(msg.arg1, true);
			break;
		}
	}
}
