/*
 * Runnable that sends a POST with a fixed body to a page's web view when the base page runs it
 * from the view's queue.
 */
package com.tencent.pad.qq.apps.reader.view;

class PostUrlTask implements Runnable {

	final ReaderBaseWebPage page;
	final String url;
	final byte[] data;

	PostUrlTask(ReaderBaseWebPage page, String url, byte[] data) {

		this.page = page;

		this.url = url;

		this.data = data;

	}

	public void run() {

		page.webView.postUrl(url, data);

	}

}
