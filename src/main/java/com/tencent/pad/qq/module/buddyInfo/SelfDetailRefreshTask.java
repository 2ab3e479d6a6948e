/*
 * Posted two seconds after a matching rights reply by SelfDetailQzoneHandler. It asks QZoneTools
 * to refresh the visited list, passing SelfDetail's qzoneHandler.
 */
package com.tencent.pad.qq.module.buddyInfo;

import com.tencent.pad.qq.module.qzone.QZoneTools;

/**
 * 延时访问qzone列表
 *
 */
class SelfDetailRefreshTask implements Runnable {

    final SelfDetailQzoneHandler handler;

    SelfDetailRefreshTask(SelfDetailQzoneHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        QZoneTools.refreshVisitedList(handler.detail.qzoneHandler);
    }
}
