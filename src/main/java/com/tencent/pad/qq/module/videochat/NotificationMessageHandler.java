/*
 * Keeps the incoming-call dialog in step with messages 2077 and 2079 from an account-scoped
 * dispatcher. Message 2077 shows the dialog for the peer carried in the message. Message 2079 acts
 * only when the dialog is showing that same peer: it moves to the next pending caller, or
 * dismisses the dialog when no pending calls remain.
 */
package com.tencent.pad.qq.module.videochat;

import android.os.Bundle;
import android.os.Message;

import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.qphone.base.remote.FromServiceMsg;

import java.util.ArrayList;

class NotificationMessageHandler extends HandlerMsgDispatcher {
    final VideoNotifacationController controller;

    NotificationMessageHandler(VideoNotifacationController controller, String account, short dispatcherType) {
        super(account, dispatcherType);
        registerMessage(2077, PRIORITY_LEVEL_NORMAL);
        registerMessage(2079, PRIORITY_LEVEL_NORMAL);
        this.controller = controller;
    }

    @Override
    public void onMessage(Message msg) {
        FromServiceMsg fromServiceMsg = null;
        int resultCode = -1;

        Bundle bundle = msg.getData();
        if (bundle != null) {
            resultCode = bundle.getInt("result_code", -1);
        }

        fromServiceMsg = (FromServiceMsg) bundle.getParcelable("from_service_resp");
        // A missing peer uin reads as 0 and is then skipped by the peerUin > 0 checks below.
        long peerUin = bundle.getLong(VideoChatEventHandler.EXTRA_PEERUIN);

        switch (msg.what) {
            case 2077:
                if (peerUin > 0) {
                    controller.show(String.valueOf(peerUin));
                }
                break;

            case 2079:
                if (peerUin > 0) {
                    // The uins are compared as strings: getPeerUin is matched against the decimal
                    // form of the message's uin, ignoring case.
                    if (controller.isShowing
                            && controller.getPeerUin().equalsIgnoreCase(String.valueOf(peerUin))) {
                        ArrayList<Long> list = VideoFuncWrapper.getInstance().getPendingCalls();
                        // The list may be null or empty, and both cases lead to dismissal.
                        if (list != null && list.size() > 0) {
                            controller.refreshCaller();
                        } else {
                            controller.dismiss();
                        }
                    }
                }
                break;

            default:
                break;
        }
    }
}
