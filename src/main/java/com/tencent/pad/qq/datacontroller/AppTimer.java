/*
 * Reports the signed-in user's nick as an online status on a one-shot timer that renews itself.
 * start schedules an AppTimerTask, which calls start again after ONLINE_TIME, so the cycle repeats
 * until stop cancels the pending timer.
 */
package com.tencent.pad.qq.datacontroller;

import com.tencent.pad.qq.QQ3;
import com.tencent.padqq.app.process.QQAppProxy;

import java.util.Timer;

public class AppTimer {
    /**
     * 180000 ms (three minutes): both the delay before each rerun and the minimum gap between
     * reports.
     */
    private static final long ONLINE_TIME = 60 * 3 * 1000;

    private Timer timer = null;
    private boolean firstRun = false;
    private long lastReportTime = 0L;

    public AppTimer() {
        firstRun = true;
    }

    private void reportOnline() {
        String nick = QQ3.getInstance().getSelfNick();
        QQAppProxy.QQCore.reportOnlineStatus(nick);
    }

    /**
     * Reports the online status when the interval has passed (never on the first call)
     * and schedules the next run.
     */
    public void start() {
        if (firstRun != true) {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - lastReportTime) >= ONLINE_TIME) {
                lastReportTime = currentTime;
                reportOnline();
            }
        }
        // A cancelled Timer accepts no new tasks, so any old one is dropped and replaced.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        timer = new Timer();
        timer.schedule(new AppTimerTask(this), ONLINE_TIME);
        firstRun = false;
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

}
