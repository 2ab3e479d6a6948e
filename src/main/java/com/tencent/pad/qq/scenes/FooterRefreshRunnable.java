/*
 * Replaces the home page's current tab content with the no-access layout; QZoneHomeHandler posts
 * it when message 209 refuses access.
 */
package com.tencent.pad.qq.scenes;

import com.tencent.pad.qq.R;

class FooterRefreshRunnable implements Runnable {
    final QZoneHomeHandler handler;

    FooterRefreshRunnable(QZoneHomeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // Removing the old view first keeps a single tab view in the container, and currentTabView
        // is updated so a later removal finds the new one.
        handler.homePage.tabContainer
            .removeView(handler.homePage.currentTabView);
        handler.homePage.currentTabView = handler.homePage.inflater
            .inflate(R.layout.qzone_home_no_access, null);
        handler.homePage.tabContainer
            .addView(handler.homePage.currentTabView, handler.homePage
                .createTabLayoutParams());
    }
}
