/*
 * Forwards a tab's page start, page finish and SSL error callbacks to its registered main
 * handlers, and keeps whether an error arrived between a page's start and finish. Observers are
 * kept in the order added, without duplicates or nulls. A finish is reported with success false
 * when onReceivedError came after the last start, so the main handler leaves that page out of the
 * history. Each SSL error handler is given to every observer.
 */
package com.tencent.padbrowser.engine;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.padbrowser.engine.tab.Tab;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab's page events, passed on to its observers (the engine's main handler).
 */
public class QWebViewClient extends WebViewClient {

    private final Tab mTab;

    private final List<MainHandler> mObservers = new ArrayList<MainHandler>();

    /**
     * Cleared on each page start and set by onReceivedError, so it covers only the current load.
     */
    private boolean mFailed;

    public QWebViewClient(Tab tab, MainHandler handler) {
        mTab = tab;
        addObserver(handler);
    }

    public void addObserver(MainHandler observer) {
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    /**
     * Links stay in the tab's own web view.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the web view load the link itself rather than handing it to the
        // engine.
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        mFailed = false;
        for (MainHandler h : mObservers) {
            h.onPageStarted(mTab, url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        for (MainHandler h : mObservers) {
            // Example: start, then an error, then finish gives success false; start and finish
            // alone give true.
            h.onPageFinished(mTab, url, !mFailed);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        mFailed = true;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // MainHandler passes the handler to the screen when one is set, otherwise it cancels the
        // request.
        for (MainHandler h : mObservers) {
            h.onReceivedSslError(handler);
        }
    }
}
