/*
 * TimerTask that does nothing when run; it only keeps a reference to the message handler that
 * built it.
 */
package com.tencent.pad.qq.module.qzone;

import java.util.TimerTask;

class DelayedNoopTask extends TimerTask {

	final BlogDetailMessageHandler handler;

    DelayedNoopTask(BlogDetailMessageHandler blogDetailMessageHandler) {
    	this.handler = blogDetailMessageHandler;
    }

	@Override
	public void run() {
		// do nothing...
	}
}
