/*
 * Runnable that switches the activity's loudspeakerToggle between a disabled, spinning loading
 * state and an enabled normal state, chosen by the visible flag given at construction.
 */
package com.tencent.pad.qq.module.videochat;

import com.tencent.pad.qq.R;
import com.tencent.padqq.utils.Tools;

class CameraButtonUpdater implements Runnable {
    final VideoChatActivity2 activity;
    final boolean visible;

    CameraButtonUpdater(VideoChatActivity2 activity, boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public void run() {
        // A false flag shows the loading image and starts the activity's rotateAnimation; true
        // restores the normal image, and clearAnimation stops that spin.
        if (!visible) {
            Tools.setImageButtonEnabled(activity.loudspeakerToggle, false);
            activity.loudspeakerToggle.setImageResource(R.drawable.video_close_self_loading);
            activity.loudspeakerToggle.startAnimation(activity.rotateAnimation);
        } else {
            Tools.setImageButtonEnabled(activity.loudspeakerToggle, true);
            activity.loudspeakerToggle.setImageResource(R.drawable.video_close_self_btn);
            activity.loudspeakerToggle.clearAnimation();
        }
    }
}
