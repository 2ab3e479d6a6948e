package com.tencent.pad.qq.module.videochat;

import android.view.View;

import com.tencent.padqq.utils.Tools;

/**
 * Handles the call control buttons by view id; unknown ids are ignored.
 */
class ControlButtonClickListener implements View.OnClickListener {
    final VideoChatActivity2 activity;

    ControlButtonClickListener(VideoChatActivity2 activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case 2131232383:
                activity.runOnUiThread(new FinishActivityRunnable(this));
                break;

            case 2131232394:
                // The audio mute state is derived from the new selection: output is muted when the
                // button is not selected.
                activity.micButton.setSelected(!activity.micButton.isSelected());
                VideoFuncWrapper.getInstance().getVideoController().setAudioOutputMute(!activity.micButton.isSelected());
                break;

            case 2131232393:
                activity.audioOutputButton.setSelected(!activity.audioOutputButton.isSelected());
                VideoFuncWrapper.getInstance().getVideoController().setAudioInputMute(!activity.audioOutputButton.isSelected(), activity.peerUin);
                break;

            case 2131232390:
                // The button is disabled first so a second tap cannot start another toggle while
                // one is in progress.
                Tools.setImageButtonEnabled(activity.videoToggleButton, false);
                activity.cameraController.toggleVideo();
                break;

            case 2131232392: {
                activity.postSpeakerState(false);

                // When selected, the local preview stops and shrinks and the remote video pauses;
                // unselecting reverses this.
                boolean selected = !activity.loudspeakerToggle.isSelected();
                activity.loudspeakerToggle.setSelected(selected);

                activity.setLocalPreviewLarge(!selected);

                if (selected) {
                    activity.cameraController.stopPreview();
                    // Remote video is paused or resumed only once the call is active.
                    if (activity.videoActive) {
                        VideoFuncWrapper.getInstance().getVideoController().pauseVideo(activity.peerUin);
                    }
                } else {
                    activity.cameraController.startPreview();
                    if (activity.videoActive) {
                        VideoFuncWrapper.getInstance().getVideoController().resumeVideo(activity.peerUin);
                    }
                }
                break;
            }
            case 2131232373:
                activity.showRecentContacts();
                break;

            case 2131232396:
                activity.exitVideoLayout();
                break;
        }
    }
}
