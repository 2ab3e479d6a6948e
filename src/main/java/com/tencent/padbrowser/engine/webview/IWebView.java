package com.tencent.padbrowser.engine.webview;

import android.graphics.Bitmap;
import android.view.View;

/**
 * What a page holder offers the browser: a tab and the web view it holds both answer it.
 */
public interface IWebView {

    String getTitle();

    String getUrl();

    boolean canGoBack();

    boolean canGoForward();

    void loadUrl(String url);

    void clearHistory();

    void destroy();

    void flingScroll(int vx, int vy);

    View getContentView();

    float getScale();

    void goBack();

    void goForward();

    boolean isCurrentMttPage();

    boolean pageDown(boolean bottom);

    boolean pageUp(boolean top);

    void reload();

    void stopLoading();

    Bitmap getFavicon();

    Bitmap getTouchIcon();

    void clearCache(boolean includeDiskFiles);
}
