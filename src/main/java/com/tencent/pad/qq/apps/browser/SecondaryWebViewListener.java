/*
 * Hooks a secondary browser into web view creation and closing. On creation it moves the new web
 * view into the secondary container, registers the full-screen listener and hands the content to
 * the stage with a slide listener. On close it closes the mini tab, removes the view, unregisters
 * the listener and clears the browser reference.
 */
package com.tencent.pad.qq.apps.browser;

import android.view.View;
import android.view.ViewGroup;

//WebView creation notification
class SecondaryWebViewListener implements IWebViewOnCreate {

    SecondaryWebViewListener(SecondaryBrowser browser) {
        this.browser = browser;
    }

    final SecondaryBrowser browser;

    /**
     * A secondary browser always opens its page.
     */
    @Override
    public boolean onBeforeCreate() {
        return true;
    }

    @Override
    public void onCreate(CustomBrowser view) {

        if (view != null) {
            View v = view.getView();
            if (v != null) {
                // A new view may still be attached elsewhere; removing it from that parent first
                // keeps the addView below from throwing, since a view can have only one parent.
                ViewGroup parent = (ViewGroup) v.getParent();
                if (parent != null) {
                    parent.removeView(v);
                }
            }
        }

        browser.browser = view;
        browser.container.addView(browser.browser.getView());
        MTTBrowserBase.getInstance().addFullScreenListener2(browser.fullScreenListener);

        if (browser.stage != null) {
            //传一个slide listener，在结束时执行request layout之类的
            browser.stage.addSecondaryContent(browser.content, new SecondarySlideListener(this));
        }
    }

    public boolean onWebViewClosed() {
        if(browser.browser != null){
            View v = browser.browser.getView();
            MTTBrowserBase.getInstance().closeMiniTab(browser.browser.getTab(),v);
            browser.container.removeView(browser.browser.getView());
        }
        MTTBrowserBase.getInstance().removeFullScreenListener2(browser.fullScreenListener);
        browser.browser = null;
        return true;
    }
}
