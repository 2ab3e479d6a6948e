/*
 * Receives page callbacks. onResult hands a script result to the JavascriptExecutor, which ends a
 * pending executeScript wait, and onRedirect sets mRedirect before delegating to onGo.
 */
package com.tencent.padbrowser.engine.wml;

import com.tencent.padbrowser.engine.webview.javascript.JavascriptExecutor;

public class WapJSInterface {
	boolean mRedirect;
	String mUrl;

	public WapJSInterface() {
	}

	public WapJSInterface(JavascriptExecutor jsExecutor) {
		mJsExecutor = jsExecutor;
	}

	public void onGo(String to) {}

	public void onPost(String params) {
		// Splits at '?': for "a?b=1&c=2", urls is ["a", "b=1&c=2"], urlParam[1] becomes the query
		// part, and that part splits into "b=1" and "c=2".
		String[] urls = params.split("\\?");
		String[] urlParam = new String[2];
		if (urls.length >= 2) {
			urlParam[0] = params;
			urlParam[1] = urls[1];
			String[] formdata = urlParam[1].split("&");
		}
	}

	public void onRedirect(String to) {
		mRedirect = true;
		onGo(to);
	}

	JavascriptExecutor mJsExecutor;

	public void onResult(String result) {
		mJsExecutor.onResult(result);
	}
}
