/*
 * Chrome client that passes script alerts and confirms to the default handling and puts each
 * received page title into the page's title view.
 */
package com.tencent.pad.qq.apps.reader.view;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ReaderWebChromeClient extends WebChromeClient {

	final ReaderBaseWebPage page;

	ReaderWebChromeClient(ReaderBaseWebPage page) {
		this.page = page;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

		return super.onJsAlert(view, url, message, result);

	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {

		return super.onJsConfirm(view, url, message, result);

	}

	@Override
	public void onReceivedTitle(WebView view, String title) {

		super.onReceivedTitle(view, title);

		// The index page has no title view, so it skips this step; after a load error the title is
		// blanked instead of shown.
		if (page.titleView != null) {
			if (page.hasError) {
				page.titleView.setText("");
			} else {
				page.titleView.setText(title);
			}
		}
	}

}
