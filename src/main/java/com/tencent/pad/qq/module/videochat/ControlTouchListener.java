package com.tencent.pad.qq.module.videochat;

import android.view.MotionEvent;
import android.view.View;

/**
 * Forwards touches on visible views to one of two gesture detectors chosen by view id; anything
 * else is not consumed.
 */
class ControlTouchListener implements View.OnTouchListener {
    final VideoChatActivity2 activity;

    ControlTouchListener(VideoChatActivity2 activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (v.getVisibility() == View.VISIBLE) {
            switch (v.getId()) {
                case 2131232370:
                case 2131232382:
                    return activity.touchGesture.onTouchEvent(event);

                case 2131232372:
                case 2131232389:
                    return activity.touchGestureAlt.onTouchEvent(event);
            }
        }

        return false;
    }
}
