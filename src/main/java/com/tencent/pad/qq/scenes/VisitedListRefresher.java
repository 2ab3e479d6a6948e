/*
 * Runnable that refreshes the QZone visited list through the home page's uiHandler; each granted
 * message 209 posts it with a 2-second delay.
 */
package com.tencent.pad.qq.scenes;

import com.tencent.pad.qq.module.qzone.QZoneTools;

class VisitedListRefresher implements Runnable {
    final QZoneHomeHandler handler;

    VisitedListRefresher(QZoneHomeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        QZoneTools.refreshVisitedList(handler.homePage.uiHandler);
    }
}
