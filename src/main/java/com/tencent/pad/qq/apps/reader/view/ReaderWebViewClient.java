/*
 * Page-load client that swaps between the progress, web and error views as a load starts and
 * finishes, and records load errors on the shared page.
 */
package com.tencent.pad.qq.apps.reader.view;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ReaderWebViewClient extends WebViewClient {

	final ReaderBaseWebPage page;

	ReaderWebViewClient(ReaderBaseWebPage page) {
		this.page = page;
	}

	public void onPageFinished(WebView view, String url) {

		// hasError is set by onReceivedError during the load and stays true until the next loadUrl
		// or postUrl clears it.
		if (page.hasError) {
			page.showError();
		} else {
			page.progressBar.setVisibility(View.GONE);
			page.errorView.setVisibility(View.GONE);
			page.webView.setVisibility(View.VISIBLE);
		}

	}

	public void onPageStarted(WebView view, String url, Bitmap favicon) {

		page.progressBar.setVisibility(View.VISIBLE);
		page.webView.setVisibility(View.GONE);
		page.webView.clearView();
		page.errorView.setVisibility(View.GONE);

		if (page.titleView != null)
			page.titleView.setText("");

	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

		page.hasError = true;

	}

}
