/*
 * Shared core of the reader's web pages. Subclasses fill in the root, web, progress, error and
 * optional title views. This class supplies the load calls and wires in the two client classes
 * that switch those views as a page starts, fails and finishes. hasError is the state it shares
 * with those clients: each load clears it and the error callback sets it.
 */
package com.tencent.pad.qq.apps.reader.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ReaderBaseWebPage {

	private static final String LOG_TAG = "ReaderBaseWebView";

	protected View rootView;
	protected ProgressBar progressBar;
	protected Context context;
	protected TextView titleView;
	protected WebView webView;
	protected View errorView;

	private int loadState = 0;
	private int initialState = 1;
	private String pendingData = null;
	boolean hasError = false;

	public ReaderBaseWebPage(Context context, Handler handler) {

		this.context = context;
	}

	// Zooms out by default on high-density screens.
	public void setFarZoom() {
		// Any exception here is ignored, and the zoom stays as it was.
		try {
			final int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
			// At 240 dpi and up the zoom is set to FAR: a 320 dpi screen is zoomed out, while a
			// 160 dpi screen keeps its default.
			if (densityDpi >= 240)
				webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} catch (final Exception e) {

		}
	}

	public void showError() {

		webView.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);

	}

	public void setupWebViewClient(WebView webView) {
		webView.setWebViewClient(new ReaderWebViewClient(this));
	}

	public void loadUrl(String url) {

		setFarZoom();

		// post only queues the load, so the resets below run first and the next page starts with
		// hasError already cleared.
		webView.post(new LoadUrlTask(this, url));

		loadState = 0;
		pendingData = null;

		hasError = false;
	}

	public void postUrl(String url, byte[] data) {
		setFarZoom();

		webView.post(new PostUrlTask(this, url, data));
		loadState = 0;
		pendingData = null;
		hasError = false;
	}

	public void setupChromeClient(WebView webView) {
		webView.setWebChromeClient(new ReaderWebChromeClient(this));
	}

	public View getRootView() {
		return rootView;
	}

	public void refreshLayout() {
		webView.requestLayout();
	}

}
