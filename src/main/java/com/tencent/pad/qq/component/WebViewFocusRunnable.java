/*
 * Runnable that asks a PadQQWebView for focus when run.
 */
package com.tencent.pad.qq.component;

class WebViewFocusRunnable implements Runnable {
    final PadQQWebView webView;

    WebViewFocusRunnable(PadQQWebView view) {
        webView = view;
    }

    @Override
    public void run() {
        webView.requestFocus();
    }
}
