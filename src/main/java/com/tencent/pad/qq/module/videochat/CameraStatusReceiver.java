/*
 * Handles camera broadcasts from LocalCameraController for VideoChatActivity2. A readiness
 * broadcast records whether the camera can be used and decides whether the video toggle button may
 * be enabled. An open-result broadcast reports a failure to the activity and, once no response is
 * awaited, posts a runnable that re-enables the control for the current layout.
 */
package com.tencent.pad.qq.module.videochat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.padqq.utils.Tools;

/**
 * broadcast receiver, receive intent about the status of the camera
 */
class CameraStatusReceiver extends BroadcastReceiver {
    final VideoChatActivity2 activity;

    CameraStatusReceiver(VideoChatActivity2 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        boolean isEnable;
        if (action.equals(LocalCameraController.BROADCAST_ACTION_CAMERA_OPERATION_IS_READY)) {
            //become ready to operate the camera
            isEnable = intent.getBooleanExtra(LocalCameraController.EXTRA_CAMERA_IS_READY, false);
            int numOfCameras = intent.getIntExtra(LocalCameraController.EXTRA_NUM_OF_CAMERAS, 0);
            activity.setCameraReady(isEnable);
            // The video toggle stays disabled with one camera or none, or while loudspeakerToggle
            // is selected; otherwise it follows readiness, so two cameras that are ready give an
            // enabled button.
            if (numOfCameras <= 1 || activity.loudspeakerToggle.isSelected()) {
                Tools.setImageButtonEnabled(activity.videoToggleButton, false);
            } else {
                Tools.setImageButtonEnabled(activity.videoToggleButton, isEnable);
            }
        } else if (action.equals(LocalCameraController.BROADCAST_ACTION_CAMERA_OPEN_RESULT)) {
            //result of opening the camera
            isEnable = intent.getBooleanExtra(LocalCameraController.EXTRA_CAMERA_OPEN_RESULT, false);
            if (!isEnable) {
                activity.sendStatusMessage(VideoChatActivity2.MSG_CAMERA_OPEN_FAIL);
            }
            // Controls are re-enabled only when no response is pending; postDelayed with zero
            // delay queues the runnable on the view's UI message queue, and a layout that is
            // neither portrait nor landscape posts nothing.
            if (!activity.waitingResponse) {
                if (this.activity.inVideoLayout) {
                    if (activity.currentLayout == activity.portraitLayout) {
                        activity.cameraButtonPortrait.postDelayed(
                                new EnableFrontButtonRunnable(this), 0);
                    } else {
                        if (activity.currentLayout == activity.landscapeLayout) {
                            activity.cameraButtonLandscape.postDelayed(new EnableRearButtonRunnable(this), 0);
                        }
                    } 
                } else {
                    activity.currentLayout.postDelayed(new EnableRecordingRunnable(this), 0);
                }
            }
        }
    }
}
