/*
 * Acts on a status code only if it was raised for the peer the activity still holds, so a runnable
 * for an earlier peer does nothing. The finishing flag keeps this runnable from sending a status
 * message once the activity is already finishing.
 */
package com.tencent.pad.qq.module.videochat;

import android.widget.Toast;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.PadQQToast;

/**
 * handles a chat status code for the current peer and then finishes the activity
 */
class ChatStatusRunnable implements Runnable {
    final VideoChatActivity2 activity;
    final byte statusCode;
    final long peerUin;
    
    ChatStatusRunnable(VideoChatActivity2 activity, long peerUin, byte statusCode) {
        this.activity = activity;
        this.peerUin = peerUin;
        this.statusCode = statusCode;
    }

    @Override
    public void run() {
        if (this.activity.peerUin == this.peerUin) {
            switch (this.statusCode) {
            case VideoChatEventHandler.TYPE_REJECT_BY_USER:
                // A rejection while waiting for the peer's answer shows a toast and sends
                // MSG_REJECT; a rejection after the call started sends MSG_STOP with no toast.
                if (!activity.finishing && activity.waitingResponse) {
                    PadQQToast.makeText(activity, 0, R.string.video_rejected, Toast.LENGTH_SHORT).show();
                    activity.sendStatusMessage(VideoChatActivity2.MSG_REJECT);
                    activity.finishing = true;
                    break;
                } else if (!activity.finishing && !activity.waitingResponse) {
                    activity.finishing = true;
                    activity.sendStatusMessage(VideoChatActivity2.MSG_STOP);
                }
                break;
            // An unsupported-version reply only matters while waiting for an answer; codes other
            // than these two send no message.
            case VideoChatEventHandler.TYPE_REJECT_UNSUPPORT_VERSION:
                if (!activity.finishing && activity.waitingResponse) {
                    PadQQToast.makeText(activity, 0, R.string.video_peer_unsupported, Toast.LENGTH_SHORT).show();
                    activity.sendStatusMessage(VideoChatActivity2.MSG_UNSUPPORT_DEVICE);
                    activity.finishing = true;
                }
                break;
            }
            //every status code ends the activity
            activity.finish();
        }
    }
}
