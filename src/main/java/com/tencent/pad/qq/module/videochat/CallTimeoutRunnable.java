/*
 * Runs on the UI thread when the call timer fires. It ends the call with MSG_TIMEOUT unless
 * another path already set finishing, and then finishes the activity in every case.
 */
package com.tencent.pad.qq.module.videochat;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.PadQQToast;

class CallTimeoutRunnable implements Runnable {
    final CallTimeoutTask task;

    CallTimeoutRunnable(CallTimeoutTask task) {
        this.task = task;
    }

    public void run() {
        if (!task.activity.finishing) {
            task.activity.finishing = true;
            PadQQToast.makeText(task.activity, 0, R.string.video_call_timeout,
                    0).show();
            task.activity.onVideoChatEnd(VideoChatActivity2.MSG_TIMEOUT);
        }

        task.activity.finish();
    }
}
