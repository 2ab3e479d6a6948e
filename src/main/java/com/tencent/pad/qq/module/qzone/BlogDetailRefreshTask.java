/*
 * Runnable that calls loadBlogContent on the blog detail, on whichever thread runs it.
 */
package com.tencent.pad.qq.module.qzone;

class BlogDetailRefreshTask implements Runnable {

	final QzoneBlogDetail detail;

	BlogDetailRefreshTask(QzoneBlogDetail qzoneBlogDetail) {
		this.detail = qzoneBlogDetail;
	}

	@Override
	public void run() {
		detail.loadBlogContent();
	}
}
