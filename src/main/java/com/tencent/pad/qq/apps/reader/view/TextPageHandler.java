/*
 * Handler, bound to the looper of the thread that creates it, that passes every message to the
 * view's page controller.
 */
package com.tencent.pad.qq.apps.reader.view;

import android.os.Handler;
import android.os.Message;

class TextPageHandler extends Handler {
	
	final ReaderTextPageView view;
	
	TextPageHandler(ReaderTextPageView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message message) {

		view.pageController.handleMessage(message);
		
	}

}
