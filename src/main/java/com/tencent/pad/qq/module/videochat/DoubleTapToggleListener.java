/*
 * Double-tap handler that calls setLocalPreviewLarge. In video layout it passes true from portrait
 * and false otherwise; outside video layout it passes true. Each case acts only when its matching
 * enabled flag is set.
 */
package com.tencent.pad.qq.module.videochat;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DoubleTapToggleListener extends GestureDetector.SimpleOnGestureListener {
    final VideoChatActivity2 activity;

    DoubleTapToggleListener(VideoChatActivity2 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        boolean handled;
        if (activity.inVideoLayout && activity.cameraToggleEnabled) {
            if (activity.currentLayout == activity.portraitLayout) {
                activity.setLocalPreviewLarge(true);
            } else {
                activity.setLocalPreviewLarge(false);
            }
            handled = true;
        } else if (!activity.inVideoLayout && activity.videoToggleEnabled) {
            activity.setLocalPreviewLarge(true);
            handled = true;
        } else {
            // cameraToggleEnabled and videoToggleEnabled are set by the Enable runnables after a
            // camera open result, so taps before then return false.
            handled = false;
        }
        return handled;
    }
}
