package com.tencent.pad.qq.module.qgroup;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns a confirmed single tap into a click on the message toggle, the same path as pressing the
 * toggle itself.
 */
class TapConfirmListener extends GestureDetector.SimpleOnGestureListener {
    final GestureTouchListener listener;

    TapConfirmListener(GestureTouchListener listener) {
        this.listener = listener;
    }

    // A confirmed single tap is forwarded as a click on the message toggle.
    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        this.listener.manager.msgToggle.performClick();
        // Returning true marks the tap as handled.
        return true;
    }
}
