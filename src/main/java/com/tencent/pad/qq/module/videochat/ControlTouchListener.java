/*
 * Routes touches on the two remote preview views to touchGesture and touches on the two local
 * preview views to touchGestureAlt. Hidden views and any other id return false, which leaves the
 * event unconsumed.
 */
package com.tencent.pad.qq.module.videochat;

import android.view.MotionEvent;
import android.view.View;
import com.tencent.pad.qq.R;

class ControlTouchListener implements View.OnTouchListener {
    final VideoChatActivity2 activity;

    ControlTouchListener(VideoChatActivity2 activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (v.getVisibility() == View.VISIBLE) {
            switch (v.getId()) {
                case R.id.fullscreenRemotePreview:
                case R.id.remotePreview:
                    return activity.touchGesture.onTouchEvent(event);

                case R.id.localPreview_fullscreen:
                case R.id.localPreview:
                    return activity.touchGestureAlt.onTouchEvent(event);
            }
        }

        return false;
    }
}
