/*
 * Timer task whose run calls back into AppTimer.start, which reports and reschedules.
 */
package com.tencent.pad.qq.datacontroller;

import java.util.TimerTask;

class AppTimerTask extends TimerTask {

    final AppTimer timer;

    AppTimerTask(AppTimer appTimer) {
        super();
        timer = appTimer;
    }

    @Override
    public void run() {
        timer.start();
    }
}
