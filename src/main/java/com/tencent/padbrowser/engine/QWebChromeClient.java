/*
 * Forwards the web view's progress, title and icon callbacks to each registered main handler,
 * tagging them with the tab fixed at construction. Observers are kept in the order added, without
 * duplicates or nulls, and each callback walks them in that order. The main handler then updates
 * the progress bar only for the current tab, and updates titles and icons by the tab's index.
 */
package com.tencent.padbrowser.engine;

import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tencent.padbrowser.engine.tab.Tab;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab's progress, title and icon, passed on to its observers (the engine's main handler).
 */
public class QWebChromeClient extends WebChromeClient {

    private final Tab mTab;

    /**
     * No entry is null or listed twice, by equals.
     */
    private final List<MainHandler> mObservers = new ArrayList<MainHandler>();

    public QWebChromeClient(Tab tab, MainHandler handler) {
        mTab = tab;
        // A null handler is skipped, leaving the client with no observers until one is added.
        addObserver(handler);
    }

    public void addObserver(MainHandler observer) {
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        for (MainHandler h : mObservers) {
            h.onProgressChanged(mTab, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        for (MainHandler h : mObservers) {
            h.onReceivedTitle(mTab, title);
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        for (MainHandler h : mObservers) {
            h.onReceivedIcon(mTab, icon);
        }
    }
}
