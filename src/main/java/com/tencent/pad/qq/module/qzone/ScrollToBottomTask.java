/*
 * TimerTask that, when its delay ends, sends message 3002 to the detail's dataHandler;
 * BlogDetailMessageHandler handles 3002 by scrolling to the bottom.
 */
package com.tencent.pad.qq.module.qzone;

import java.util.TimerTask;

class ScrollToBottomTask extends TimerTask {

	final BlogDetailMessageHandler handler;

    ScrollToBottomTask(BlogDetailMessageHandler blogDetailMessageHandler) {
    	this.handler = blogDetailMessageHandler;
    }

	@Override
	public void run() {
		handler.detail.dataHandler.sendEmptyMessage(3002);      
	}
}
