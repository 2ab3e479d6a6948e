/*
 * Runnable that loads one fixed address into a page's web view, run later from the view's own
 * queue.
 */
package com.tencent.pad.qq.apps.reader.view;

class LoadUrlTask implements Runnable {

	final ReaderBaseWebPage page;
	final String url;

	LoadUrlTask(ReaderBaseWebPage page, String url) {

		this.page = page;

		this.url = url;

	}

	public void run() {

		page.webView.loadUrl(url);

	}

}
