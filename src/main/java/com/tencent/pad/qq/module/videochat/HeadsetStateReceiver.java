/*
 * Turns the loudspeaker on when the broadcast's state extra is 0, or when it is missing, since a
 * missing extra defaults to 0. Any other value turns it off.
 */
package com.tencent.pad.qq.module.videochat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HeadsetStateReceiver extends BroadcastReceiver {
    final VideoChatActivity2 activity;

    HeadsetStateReceiver(VideoChatActivity2 activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {

        int state = intent.getIntExtra("state", 0);
        VideoFuncWrapper.getInstance().getVcController().setAudioLoudspeakerStatus(state == 0);
    }
}
