/*
 * Delivers a UserTask's callbacks on the handler's thread. Each message carries a TaskMessage, and
 * msg.what picks the callback: 1 for the result, 2 for progress, 3 for cancellation, 4 for a
 * custom message. Codes outside 1–4 are ignored.
 */
package com.tencent.pad.qq.module.qzone.qzone.hd;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {
    public void handleMessage(Message msg) {
        TaskMessage result = (TaskMessage) msg.obj;
        switch (msg.what) {
            case 1: // result
                // There is only one result
                result.task.finish(result.params[0]);
                break;
            case 2: // progress
                result.task.onProgressUpdate(result.params);
                break;
            case 3: // cancel
                result.task.onCancelled();
                break;
            case 4: // custom message
                result.task.onMessage(result.params[0]);
                break;
        }
    }
}
