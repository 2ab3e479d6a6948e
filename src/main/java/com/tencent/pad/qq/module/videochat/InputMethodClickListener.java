/*
 * Outside the video layout, a tap hides the soft keyboard for the tapped view and also hides the
 * activity's input manager. Inside the video layout the tap is ignored.
 */
package com.tencent.pad.qq.module.videochat;

import android.view.View;

import com.tencent.pad.qq.framework.PadApp;

class InputMethodClickListener implements View.OnClickListener {
    final VideoChatActivity2 activity;

    InputMethodClickListener(VideoChatActivity2 activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (!activity.inVideoLayout) {
            // hide the input method
            PadApp.hideInputMethod(v);
            activity.inputManager.hide();
        }
    }
}
