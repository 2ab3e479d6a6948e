package com.tencent.pad.qq;

import android.os.MessageQueue;
import android.view.View;

/**
 * Once the first layout is done, reads the size of the window content and reports it for both
 * orientations: the portrait size has the shorter side as width.
 */
class InitialOrientationHandler implements MessageQueue.IdleHandler {
    final InitialActivity activity;

    InitialOrientationHandler(InitialActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean queueIdle() {
        if (activity.sent) {
            return false;
        }
        View content = activity.getWindow().getDecorView();
        int width = content.getWidth();
        int height = content.getHeight();
        if (width <= 0 || height <= 0) {
            width = activity.getResources().getDisplayMetrics().widthPixels;
            height = activity.getResources().getDisplayMetrics().heightPixels;
        }
        activity.widthPort = Math.min(width, height);
        activity.heightPort = Math.max(width, height);
        activity.widthLand = Math.max(width, height);
        activity.heightLand = Math.min(width, height);
        activity.sent = true;
        activity.sendResult();
        return false;
    }
}
