/*
 * Runs a JavaScript snippet in the web view by loading it as a "javascript:" URL, then polls until
 * the page reports a result through onResult or the timeout passes. executeScript and onResult
 * meet in javascriptResult, which executeScript clears before each run so that an earlier answer
 * is not returned.
 */
package com.tencent.padbrowser.engine.webview.javascript;

import com.tencent.padbrowser.common.utils.Logger;
import com.tencent.padbrowser.engine.webview.MttWebView;

public class JavascriptExecutor {

	public static final String TAG = "JavascriptExecutor";

	/**
	 * Volatile, so a value set by onResult on another thread is seen by the polling loop.
	 */
	private volatile String javascriptResult;

	private final MttWebView mBrowser;

	public JavascriptExecutor(MttWebView webview) {
		mBrowser = webview;
	}

	/**
	 * Blocks the caller in 100 ms steps, so with JavaScript_Timeout at 3000 it sleeps at most 30
	 * times. It returns null if onResult was not called by then; an interrupt is printed and the
	 * wait continues.
	 */
	protected String executeScript(String javascript) {

		javascriptResult = null;

		Logger.d(TAG, "executeScript: " + javascript);

		String UrlJavahook = "javascript:" + javascript;

		mBrowser.loadUrl(UrlJavahook);

		int waittime = 0;
		while (javascriptResult == null && waittime < JavaScript_Timeout) {
			waittime += 100;
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		return javascriptResult;
	}

	public static final int JavaScript_Timeout = 3000;

	public void onResult(String result) {
		Logger.d(TAG, "onResult: " + result);
		javascriptResult = result;
	}

	public String getResult() {
		return javascriptResult;
	}
}
