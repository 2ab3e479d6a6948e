/*
 * Captures a URL, a reuse flag and an int mode at construction and, when run, passes all three to
 * openBrowserWithTab on the shared browser base.
 */
package com.tencent.pad.qq.apps.browser;

final class OpenUrlWithModeTask implements Runnable {
    final String url;
    final boolean reuseTab;
    final int mode;

    OpenUrlWithModeTask(String url, boolean reuseTab, int mode) {
        super();
        this.url = url;
        this.reuseTab = reuseTab;
        this.mode = mode;
    }

    @Override
    public void run() {
        MTTBrowserBase.getInstance().openBrowserWithTab(url, reuseTab, mode);
    }
}
