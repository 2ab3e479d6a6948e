/*
 * Dispatches taps on the video call's control buttons by view id. Each toggle flips its selected
 * state first and then pushes the new state to the video controller, so the button's selection is
 * the value the controller is set from. Stop finishes the activity through a posted runnable. The
 * remaining ids switch the camera, open the recent-contacts popup or leave the video layout.
 */
package com.tencent.pad.qq.module.videochat;

import android.view.View;

import com.tencent.android.pad.R;
import com.tencent.padqq.utils.Tools;

class ControlButtonClickListener implements View.OnClickListener {
    final VideoChatActivity2 activity;

    ControlButtonClickListener(VideoChatActivity2 activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stop:
                activity.runOnUiThread(new FinishActivityRunnable(this));
                break;

            case R.id.mic_toggle:
                activity.micButton.setSelected(!activity.micButton.isSelected());
                // Mute is the inverse of selection: a selected mic button gives
                // setAudioOutputMute(false).
                VideoFuncWrapper.getInstance().getVcController().setAudioOutputMute(!activity.micButton.isSelected());
                break;

            case R.id.audio_output_toggle:
                activity.audioOutputButton.setSelected(!activity.audioOutputButton.isSelected());
                VideoFuncWrapper.getInstance().getVcController().setAudioInputMute(!activity.audioOutputButton.isSelected(), activity.peerUin);
                break;

            case R.id.camera_toggle_alt:
                // The video toggle button is disabled before the camera switch starts.
                Tools.setImageButtonEnabled(activity.videoToggleButton, false);
                activity.cameraController.switchCamera();
                break;

            case R.id.loudspeaker_toggle: {
                // postSpeakerState(false) runs before the toggle flips, whatever the new state
                // will be.
                activity.postSpeakerState(false);

                boolean selected = !activity.loudspeakerToggle.isSelected();
                activity.loudspeakerToggle.setSelected(selected);

                activity.setLocalPreviewLarge(!selected);

                // Selecting pauses the local camera preview and, only once the call is active, the
                // outgoing video. Deselecting restarts both under the same condition and restores
                // the large local preview.
                if (selected) {
                    activity.cameraController.pausePreview();
                    if (activity.videoActive) {
                        VideoFuncWrapper.getInstance().getVcController().pauseVideo(activity.peerUin);
                    }
                } else {
                    activity.cameraController.startPreviewAsync();
                    if (activity.videoActive) {
                        VideoFuncWrapper.getInstance().getVcController().resumeVideo(activity.peerUin);
                    }
                }
                break;
            }
            case R.id.msgBoxBtn:
                activity.showRecentContacts();
                break;

            case R.id.camera_toggle:
                activity.exitVideoLayout();
                break;
        }
    }
}
