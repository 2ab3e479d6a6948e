/*
 * Dismisses the exit dialog for any button. It finishes the video activity only when the clicked
 * which value is 0; every other value just closes the dialog.
 */
package com.tencent.pad.qq.module.videochat;

import android.content.DialogInterface;

class ExitDialogClickListener implements DialogInterface.OnClickListener {
    final VideoChatActivity2 activity;

    ExitDialogClickListener(VideoChatActivity2 activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        switch (which) {
        case 0:
            activity.finish();
            break;
        default:
            break;
        }
    }
}
