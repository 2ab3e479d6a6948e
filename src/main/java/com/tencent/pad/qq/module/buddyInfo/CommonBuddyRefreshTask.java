/*
 * Posted two seconds after the first Qzone reveal by CommonBuddyQzoneHandler. When run, it asks
 * QZoneTools to refresh the visited list, passing the detail's qzoneHandler.
 */
package com.tencent.pad.qq.module.buddyInfo;

import com.tencent.pad.qq.module.qzone.QZoneTools;

/**
 * 延时访问qzone列表
 *
 */
class CommonBuddyRefreshTask implements Runnable {

    final CommonBuddyQzoneHandler handler;

    CommonBuddyRefreshTask(CommonBuddyQzoneHandler qzonehandler) {
        handler = qzonehandler;
    }

    @Override
    public void run() {
        QZoneTools.refreshVisitedList(handler.detail.qzoneHandler);
    }
}
