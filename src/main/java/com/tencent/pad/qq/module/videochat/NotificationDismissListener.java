/*
 * When the incoming-call dialog closes, clears the controller's isShowing flag. It then sends
 * message 2092 to the global account dispatcher with the main UI handler.
 */
package com.tencent.pad.qq.module.videochat;

import android.content.DialogInterface;
import android.os.Message;

import com.tencent.pad.qq.QQ3;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;

class NotificationDismissListener implements DialogInterface.OnDismissListener {
    final VideoNotifacationController controller;

    NotificationDismissListener(VideoNotifacationController controller) {
        this.controller = controller;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // NotificationMessageHandler reads isShowing to decide whether a withdrawn call affects
        // the dialog.
        controller.isShowing = false;

        Message update = new Message();
        update.what = 2092;
        GloabalUiMsgDispatcher.getInstance().sendAccountMsg(QQ3.getInstance().getUiHandler(), update);
    }
}
