/*
 * Adapts a secondary browser to the main frame's secondary-content interface: the content view is
 * the browser's container, most callbacks are empty, and the refresh callback closes the mini tab,
 * detaches the web view and clears the browser reference.
 */
package com.tencent.pad.qq.apps.browser;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.pad.qq.mainframe.base.SecondaryContentBase;

class SecondaryContentImpl implements SecondaryContentBase {
    final SecondaryBrowser browser;

    SecondaryContentImpl(SecondaryBrowser wBrowser) {
        browser = wBrowser;
    }

    @Override
    public void showError() {
    }

    @Override
    public View getContentView() {
        return browser.container;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onDestroy2() {
    }

    @Override
    public void onRefresh2() {
        // 将网页视图及其容器从视图树中移除
        View v = browser.browser.getView();
        MTTBrowserBase.getInstance().closeMiniTab(browser.browser.getTab(), v);
        // Both removals run only when the web view sits in a container that is itself attached to
        // a parent; otherwise the view tree is left as it is.
        ViewGroup container = (ViewGroup) v.getParent();
        if (container != null && container.getParent() != null) {
            ((ViewGroup) container.getParent()).removeView(container);
            container.removeView(v);
        }

        browser.browser = null;
    }
}
