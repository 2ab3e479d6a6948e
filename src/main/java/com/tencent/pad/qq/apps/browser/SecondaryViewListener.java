/*
 * Receives show and hide events from the global full-screen manager and reacts only when the view
 * is the secondary browser's web view. On show it switches the toolbar into full-screen mode; on
 * hide it detaches the view, returns it to the secondary container and switches the toolbar back.
 */
package com.tencent.pad.qq.apps.browser;

import android.view.View;

import com.tencent.pad.qq.mainframe.QQFullScreenViewManager;

//fullscreen view manager's active listener

class SecondaryViewListener implements QQFullScreenViewManager.FullScreenListener {

    SecondaryViewListener(SecondaryBrowser browser) {
        this.browser = browser;
    }

    final SecondaryBrowser browser;

    @Override
    public void onFullScreenShown(View view) {
        if (view == browser.browser.getView()) {
            MTTBrowserBase.getMttUiHandler(browser.context).getToolBar()
                    .switchFullScreenMode(true);
        }
    }

    @Override
    public void onFullScreenHidden(View view) {
        if (view == browser.browser.getView()) {
            View v = browser.browser.getView();
            browser.detachView(v);
            browser.container.addView(v);
            MTTBrowserBase.getMttUiHandler(browser.context).getToolBar()
                    .switchFullScreenMode(false);
        }
    }
}
