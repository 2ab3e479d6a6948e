/*
 * Book detail screen that inflates its own layout, binds the base page's views to it and loads
 * addresses through the base page's load path. It also serves as a secondary content panel. The
 * panel's show, hide, destroy and refresh callbacks do nothing, and a slide only asks the web view
 * to lay itself out again.
 */
package com.tencent.pad.qq.apps.reader.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.pad.qq.apps.reader.js.JSContent;
import com.tencent.pad.qq.apps.reader.js.JSReadOnline;
import com.tencent.pad.qq.mainframe.base.SecondaryContentBase;
import com.tencent.pad.qq.mainframe.base.SlideListener;

public class ReaderWebDetailPage extends ReaderBaseWebPage implements SecondaryContentBase, SlideListener {

	private static final String LOG_TAG = "ReaderBookDetailWebView";

	
	public ReaderWebDetailPage(Context context, Handler handler) {
		super(context, handler);
		
		rootView = LayoutInflater.from(context).inflate(R.layout.book_detail, null);
		
		// Unlike the index page, this page has a title view, so the clients show and clear page
		// titles here.
		titleView  = (TextView)rootView.findViewById(R.id.book_detail_title);
		
		progressBar = (ProgressBar)rootView.findViewById(R.id.book_detail_progress);

		errorView = rootView.findViewById(R.id.book_detail_error);
		
		webView = (WebView) rootView.findViewById(R.id.book_detail_web);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// Scripts must be enabled for the loaded pages to reach the two bridge objects, which they
		// find under the names readonline and JSContent.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new JSReadOnline(context, webView,handler), "readonline");
		webView.addJavascriptInterface(new JSContent(context, webView,handler), "JSContent");
		setupWebViewClient(webView);
		setupChromeClient(webView);

	}

	@Override
	public void onSlide() {
		webView.requestLayout();
	}

	public void onHide() {
		
	}

	@Override
	public View getContentView() {
		return rootView;
	}

	@Override
	public void onShow() {
		
	}

	@Override
	public void onDestroy2() {
		
	}

	@Override
	public void onRefresh2() {
		
	}


	/**
	 * Shows a book's detail page (an address from the store's page).
	 */
	public void loadDetail(String url) {
		loadUrl(url);
	}
}
