package com.tencent.pad.qq.apps.browser.ui;

import android.view.View;
import android.view.ViewGroup;

/**
 * The page area of the browser: shows the current tab's content (its web view or the start page).
 */
public class WebArea {

    private final ViewGroup container;

    public WebArea(ViewGroup container) {
        this.container = container;
    }

    /**
     * The view replaces what was shown; it is taken from any other parent first.
     */
    public void showContentView(View view) {
        if (view == null || (container.getChildCount() == 1 && container.getChildAt(0) == view)) {
            return;
        }
        container.removeAllViews();
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void showView(ViewGroup view) {
        showContentView(view);
    }
}
