/*
 * Applies a connect or disconnect event to the video activity. On connect it records the start
 * time and shows the peer's friend name, or the raw uin if no name is known. It then enlarges the
 * remote preview and pushes the current mic, audio and pause states into the video controller
 * before marking the call started. On disconnect it ends the call at most once, guarded by the
 * shared finishing flag, and finishes the activity either way.
 */
package com.tencent.pad.qq.module.videochat;

import android.widget.Toast;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.PadQQToast;

class CallStateRunnable implements Runnable {
    final VideoChatActivity2 activity;
    final boolean connected;

    CallStateRunnable(VideoChatActivity2 activity, boolean connectedState) {
        this.activity = activity;
        connected = connectedState;
    }

    @Override
    public void run() {
        if (connected) {
            activity.callStartTime = System.currentTimeMillis();
            activity.videoActive = true;
            String name = QQ3.getInstance().getFriendName(String.valueOf(activity.peerUin));
            activity.statusText.setText(activity.getString(R.string.video_chatting_with_fmt, name != null ? name : String.valueOf(activity.peerUin)));

            activity.setRemotePreviewLarge(true);

            PadQQToast.makeText(activity, 0, R.string.video_connected,
                    0).show();

            // Selected means unmuted, so each mute flag is the inverse of its button. As in
            // ControlButtonClickListener, micButton drives output mute and audioOutputButton
            // drives input mute.
            VideoFuncWrapper.getInstance().getVcController().setAudioOutputMute(!activity.micButton.isSelected());
            VideoFuncWrapper.getInstance().getVcController().setAudioInputMute(!activity.audioOutputButton.isSelected(), activity.peerUin);

            // Outgoing video starts paused if loudspeakerToggle is selected or the activity is
            // paused; otherwise it is resumed.
            if (activity.loudspeakerToggle.isSelected() || activity.paused) {
                VideoFuncWrapper.getInstance().getVcController().pauseVideo(activity.peerUin);
            } else {
                VideoFuncWrapper.getInstance().getVcController().resumeVideo(activity.peerUin);
            }

            // The double-tap hint shows only while doubleTapCount is below 3, that is for counts 0
            // to 2.
            if (activity.doubleTapCount < 3) {
                PadQQToast.makeText(activity, R.string.video_double_tap_tip, Toast.LENGTH_LONG).show();
            }

            // Flag about a video has been created
            activity.callStarted = true;

            if (activity.wakeLock != null) {
                activity.wakeLock.acquire();
            }
        } else {
            if (!activity.finishing) {
                activity.finishing = true;
                PadQQToast.makeText(activity, 1, R.string.video_peer_ended,
                        0).show();
                activity.onVideoChatEnd(VideoChatActivity2.MSG_STOP);
            }

            // This line is reached even when finishing was already set, so a disconnect always
            // closes the activity.
            activity.finish();
        }
    }
}
