/*
 * Shows a failure toast and ends the call. The shared finishing flag guards this, so only the
 * first of the failure, timeout or disconnect paths acts.
 */
package com.tencent.pad.qq.module.videochat;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.PadQQToast;

class CallFailedRunnable implements Runnable {
    final VideoChatActivity2 activity;

    CallFailedRunnable(VideoChatActivity2 activity) {
        this.activity = activity;
    }

    public void run() {
        if (!activity.finishing) {
            activity.finishing = true;
            PadQQToast.makeText(activity, 0, R.string.video_failed,
                    0).show();

            // waitingResponse picks the end message: a call still awaiting an answer is cancelled,
            // and any other call is stopped.
            if (activity.waitingResponse) {
                activity.onVideoChatEnd(VideoChatActivity2.MSG_INITIATIVE_CANCEL_VIDEO_REQUEST);
            } else {
                activity.onVideoChatEnd(VideoChatActivity2.MSG_INITIATIVE_STOP);
            }
        }
    }
}
