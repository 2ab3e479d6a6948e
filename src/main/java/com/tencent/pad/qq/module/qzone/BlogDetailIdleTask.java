/*
 * TimerTask that holds the blog detail; its run does nothing when the timer fires.
 */
package com.tencent.pad.qq.module.qzone;

import java.util.TimerTask;

class BlogDetailIdleTask extends TimerTask {

	final QzoneBlogDetail detail;
	
	BlogDetailIdleTask(QzoneBlogDetail qzoneBlogDetail) {
		this.detail = qzoneBlogDetail;
	}

	@Override
	public void run() { 
	}
}
