/*
 * Ignore button of the incoming-call dialog. It ignores the caller whose uin string is the number
 * view's tag. It then moves to the next pending caller, or dismisses the dialog when none remain.
 */
package com.tencent.pad.qq.module.videochat;

import android.view.View;

import java.util.ArrayList;

class NotificationDismissItemListener implements View.OnClickListener {
    final VideoNotifacationController controller;

    NotificationDismissItemListener(VideoNotifacationController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        // Without a tagged number view there is no caller to ignore, so the dialog is simply
        // dismissed.
        if (controller.numberView != null && controller.numberView.getTag() != null) {
            String peerUin = (String) controller.numberView.getTag();
            VideoFuncWrapper.getInstance().ignoreCall(Long.parseLong(peerUin));

            ArrayList<Long> list = VideoFuncWrapper.getInstance().getPendingCalls();
            if (list != null && list.size() > 0) {
                controller.refreshCaller();
            } else {

                if (controller.dialog != null) {
                    controller.dialog.dismiss();
                }
            }
        } else {
            if (controller.dialog != null) {
                controller.dialog.dismiss();
            }
        }
    }
}
