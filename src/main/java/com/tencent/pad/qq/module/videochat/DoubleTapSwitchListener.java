/*
 * Double-tap handler that calls switchPortraitLayout. In video layout it passes true from
 * landscape and false otherwise; outside video layout it passes true. Each case acts only when its
 * matching enabled flag is set.
 */
package com.tencent.pad.qq.module.videochat;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DoubleTapSwitchListener extends GestureDetector.SimpleOnGestureListener {
    final VideoChatActivity2 activity;

    DoubleTapSwitchListener(VideoChatActivity2 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        boolean handled;
        if (activity.inVideoLayout && activity.cameraToggleEnabled) {
            if (activity.currentLayout == activity.landscapeLayout) {
                activity.switchPortraitLayout(true);
            } else {
                activity.switchPortraitLayout(false);
            }
            handled = true;
        } else if (!activity.inVideoLayout && activity.videoToggleEnabled) {
            activity.switchPortraitLayout(true);
            handled = true;
        } else {
            // Returning false leaves the double tap unconsumed while the relevant control has not
            // been re-enabled.
            handled = false;
        }
        return handled;
    }
}
