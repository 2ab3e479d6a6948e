/*
 * Captures a URL and a reuse flag at construction and, when run, passes them to openBrowser on the
 * shared browser base.
 */
package com.tencent.pad.qq.apps.browser;

final class OpenUrlTask implements Runnable {
    final String url;
    final boolean reuseTab;

    OpenUrlTask(String url, boolean reuseTab) {
        super();
        this.url = url;
        this.reuseTab = reuseTab;
    }

    @Override
    public void run() {
        MTTBrowserBase.getInstance().openBrowser(url, reuseTab);
    }
}
