/*
 * Receives the login key that the app center click listener asked for when none was cached, and
 * opens the microblog with it.
 */
package com.tencent.pad.qq.navpages;

import com.tencent.msfqq2011.msf.WebTokenHelper;
import com.tencent.pad.qq.apps.browser.QQBrowserApp;

/**
 * Opens the microblog once the login key has come.
 */
class AppCenterTokenListener implements WebTokenHelper.GetWebTokenListener {
    final AppCenterPage page;

    AppCenterTokenListener(AppCenterPage page) {
        this.page = page;
    }

    @Override
    public void onTokenResult(byte[] token, int result, String message) {
        // Only a zero result that carries a key opens the page, and failures are dropped. The open
        // is posted to the page's handler, so it runs on that handler's thread, not the
        // callback's.
        if (result == 0 && token != null) {
            page.handler.post(new Runnable() {
                public void run() {
                    QQBrowserApp.openWebMicroBlogWithKey(token);
                }
            });
        }
    }
}
