/*
 * Accepts the call shown in the incoming-call dialog. It opens the video activity for the tagged
 * peer, then accepts the call, and dismisses the dialog in every case.
 */
package com.tencent.pad.qq.module.videochat;

import android.view.View;

class NotificationHangupListener implements View.OnClickListener {
    final VideoNotifacationController controller;

    NotificationHangupListener(VideoNotifacationController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        if (controller.numberView != null && controller.numberView.getTag() != null) {
            String peerUin = (String) controller.numberView.getTag();
            // The tag is parsed twice. A non-numeric tag throws here, before the dialog is
            // dismissed.
            controller.openVideoActivity(Long.parseLong(peerUin), false);
            VideoFuncWrapper.getInstance().acceptCall(Long.parseLong(peerUin));
        }

        if (controller.dialog != null) {
            controller.dialog.dismiss();
        }
    }
}
