/*
 * Locks the call controls. It disables the video, loudspeaker, mic and audio-output buttons and
 * clears callStarted. It also removes the loudspeaker's click listener and makes it non-clickable,
 * so taps no longer reach it.
 */
package com.tencent.pad.qq.module.videochat;

import com.tencent.padqq.utils.Tools;

class DisableButtonsRunnable implements Runnable {
    final VideoChatActivity2 activity;

    DisableButtonsRunnable(VideoChatActivity2 activity) {
        this.activity = activity;
    }

    public void run() {
        Tools.setImageButtonEnabled(activity.videoToggleButton, false);
        Tools.setImageButtonEnabled(activity.loudspeakerToggle, false);
        activity.callStarted = false;
        activity.loudspeakerToggle.setOnClickListener(null);
        activity.loudspeakerToggle.setClickable(false);
        Tools.setImageButtonEnabled(activity.micButton, false);
        Tools.setImageButtonEnabled(activity.audioOutputButton, false);
    }
}
