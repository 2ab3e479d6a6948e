package com.tencent.pad.qq.apps.browser;

import android.view.View;

/**
 * A browser page as handed out to its host: the id of its tab and the view that shows it.
 */
public class CustomBrowser {

    private final int tabId;

    private final View view;

    public CustomBrowser(int tabId, View view) {
        this.tabId = tabId;
        this.view = view;
    }

    public int getTab() {
        return this.tabId;
    }

    public View getView() {
        return this.view;
    }
}
