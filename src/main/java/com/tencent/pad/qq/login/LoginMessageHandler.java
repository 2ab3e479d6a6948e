/*
 * Turns messages 4, 16 and 18 into a failed result, using the message code as the error type.
 * Other codes are ignored.
 */
package com.tencent.pad.qq.login;

import android.os.Handler;
import android.os.Message;

class LoginMessageHandler extends Handler {
    final QQLoginController controller;

    LoginMessageHandler(QQLoginController instance) {
        controller = instance;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4:
            case 16:
            case 18:
                controller.notifyResult(2, msg.what, null);
                break;
        }
    }
}
