package com.tencent.pad.qq.apps.reader.js;

import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.tencent.pad.qq.apps.reader.QQReaderApp;

/**
 * The bookstore pages' "JSContent" object: a page opens a book's detail page beside the store,
 * goes back to the store's front page, or tells that the reading history is empty.
 */
public class JSContent {

    private final Handler handler;

    public JSContent(Context context, WebView webView, Handler handler) {
        this.handler = handler;
    }

    @JavascriptInterface
    public void showDetail(String url) {
        handler.obtainMessage(QQReaderApp.MESSAGE_ONLINE_SHOW_SHOWDETAIL, url).sendToTarget();
    }

    @JavascriptInterface
    public void showIndex() {
        handler.sendEmptyMessage(QQReaderApp.MESSAGE_ONLINE_SHOW_WEBPAGE);
    }

    @JavascriptInterface
    public void showEmptyHistory() {
        handler.sendEmptyMessage(QQReaderApp.MESSAGE_SHOW_EMPTY_HISTORY);
    }
}
