/*
 * Runnable that sets GlobalManager's in-our-activity flag to false when it runs.
 */
package com.tencent.pad.qq.module.buddyInfo;

import com.tencent.pad.qq.mainframe.GlobalManager;

class SelfDetailActivityResetTask implements Runnable {
    final SelfDetail detail;

    SelfDetailActivityResetTask(SelfDetail detail) {
        this.detail = detail;
    }

    @Override
    public void run() {
        GlobalManager.setInOurActitity(false);
    }
}
