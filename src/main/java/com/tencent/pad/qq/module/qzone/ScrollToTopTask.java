/*
 * TimerTask that, when its delay ends, sends message 3004 to the detail's dataHandler;
 * BlogDetailMessageHandler handles 3004 by scrolling to the top.
 */
package com.tencent.pad.qq.module.qzone;

import java.util.TimerTask;

class ScrollToTopTask extends TimerTask {

	final BlogDetailMessageHandler handler;

    ScrollToTopTask(BlogDetailMessageHandler blogDetailMessageHandler) {
    	this.handler = blogDetailMessageHandler;
    }

	@Override
	public void run() {
		handler.detail.dataHandler.sendEmptyMessage(3004); 
	}
}
