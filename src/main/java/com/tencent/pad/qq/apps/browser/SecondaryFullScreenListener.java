/*
 * Full-screen engine listener for a secondary browser that acts only while its visible flag is
 * false. Entering full screen empties the container, detaches the web view and shows it through
 * the global full-screen manager with the secondary view listener installed. Exiting leaves full
 * screen and clears that listener.
 */
package com.tencent.pad.qq.apps.browser;

import android.view.View;

import com.tencent.pad.qq.mainframe.GlobalManager;

class SecondaryFullScreenListener implements IMTTFullScreenListener {
    final SecondaryBrowser browser;

    SecondaryFullScreenListener(SecondaryBrowser wBrowser) {
        browser = wBrowser;
    }

    @Override
    public void onEnterFullScreen() {
        if (!browser.visible) {
            browser.container.removeAllViews();
            View v = browser.browser.getView();
            browser.detachView(v);
            GlobalManager.getInstance().getFullScreenViewManager()
                    .setFullScreenListener(browser.fullScreenViewListener);
            GlobalManager.getInstance().getFullScreenViewManager()
                    .showFullScreen(v);
        }
    }

    @Override
    public void onExitFullScreen() {
        if (!browser.visible) {
            GlobalManager.getInstance().getFullScreenViewManager().exitFullScreen();
            GlobalManager.getInstance().getFullScreenViewManager().setFullScreenListener(
                    null);
        }
    }
}
