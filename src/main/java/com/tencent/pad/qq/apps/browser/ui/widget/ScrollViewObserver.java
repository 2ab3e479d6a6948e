package com.tencent.pad.qq.apps.browser.ui.widget;

/**
 * Told each scroll step of the view it observes.
 */
public interface ScrollViewObserver {

    void onScrollChanged(int scrollX, int scrollY);
}
