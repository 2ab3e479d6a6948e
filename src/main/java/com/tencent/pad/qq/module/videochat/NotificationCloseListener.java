/*
 * Close button of the incoming-call dialog. It rejects the caller whose uin string is stored as
 * the number view's tag. If pending calls remain it shows the next caller; otherwise it dismisses
 * the dialog.
 */
package com.tencent.pad.qq.module.videochat;

import android.view.View;

import java.util.ArrayList;

class NotificationCloseListener implements View.OnClickListener {
    final VideoNotifacationController controller;

    NotificationCloseListener(VideoNotifacationController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        if (controller.numberView != null && controller.numberView.getTag() != null) {
            String peerUin = (String) controller.numberView.getTag();
            // The tag must be a decimal uin string, because Long.parseLong throws on anything
            // else.
            VideoFuncWrapper.getInstance().rejectCall(Long.parseLong(peerUin));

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
