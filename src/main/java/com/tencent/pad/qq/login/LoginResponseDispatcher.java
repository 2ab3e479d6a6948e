/*
 * Turns service replies into login controller notifications. It reads the FromServiceMsg stored
 * under "from_service_resp" and branches on serviceCmd. For "login.auth", the resultCode and
 * business fail code choose between notifyResult, handleLoginResponse and notifyFailed with a
 * numeric code. A "login.chguin" failure reports code 4, and other commands are ignored.
 */
package com.tencent.pad.qq.login;

import android.os.Message;

import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.utils.QQLog;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.SimpleAccount;

class LoginResponseDispatcher extends HandlerMsgDispatcher {
    final QQLoginController controller;

    LoginResponseDispatcher(QQLoginController controller, short dispatcherType) {
        super(dispatcherType);
        this.controller = controller;
    }

    @Override
    public void onMessage(Message msg) {
        // Precondition: the message's bundle carries this parcelable; without it the serviceCmd
        // access throws NullPointerException.
        FromServiceMsg fromServiceMsg = (FromServiceMsg) msg.getData().getParcelable("from_service_resp");
        if (fromServiceMsg.serviceCmd.equals("login.auth")) {
            int resultCode = fromServiceMsg.resultCode;
            QQLog.d("", "CODE_USER_GRAYFAIL resultCode = " + resultCode);
            switch (resultCode) {
                case FromServiceMsg.CODE_OK:
                    // Success is reported only when the attributes carry the "login.auth" account;
                    // otherwise the reply produces no notification.
                    if (fromServiceMsg.attributes != null && fromServiceMsg.attributes.containsKey("login.auth")) {
                        SimpleAccount sa = (SimpleAccount) fromServiceMsg.getAttribute("login.auth");
                        if (sa != null) {
                            // Stored before notifyResult(1, 0, null) so the new uin is already set
                            // when that call runs.
                            this.controller.uin = sa.getUin();
                        }
                        this.controller.notifyResult(1, 0, null);
                        return;
                    }
                    return;
                case FromServiceMsg.CODE_FAIL:
                    // Business fail codes: 2002 passes the whole message to handleLoginResponse,
                    // 2005 maps to 8, 2006 is dropped, 1002 maps to 1, and any other maps to 32.
                    int failCode = fromServiceMsg.getBusinessFailCode();
                    if (2002 == failCode) {
                        this.controller.handleLoginResponse(fromServiceMsg);
                        return;
                    } else if (2005 == failCode) {
                        this.controller.notifyFailed(8, null);
                        return;
                    } else if (2006 != failCode) {
                        if (1002 == failCode) {
                            this.controller.notifyFailed(1, null);
                            return;
                        } else {
                            this.controller.notifyFailed(32, null);
                            return;
                        }
                    } else {
                        return;
                    }
                // Result codes other than OK and FAIL map directly: 1002 to 1, 1009 to 2, 2001 to
                // 34, 2008 to 33, and any other to 32. 1002 gives 1 both as a result code and as a
                // business fail code.
                case 1002:
                    this.controller.notifyFailed(1, null);
                    return;
                case 1009:
                    this.controller.notifyFailed(2, null);
                    return;
                case 2001:
                    this.controller.notifyFailed(34, null);
                    return;
                case 2008:
                    this.controller.notifyFailed(33, null);
                    return;
                default:
                    this.controller.notifyFailed(32, null);
                    return;
            }
        } else if (fromServiceMsg.serviceCmd.equals("login.chguin")) {
            switch (fromServiceMsg.resultCode) {
                case FromServiceMsg.CODE_FAIL:
                    // Only a failed chguin reply is reported; every other result code is ignored.
                    this.controller.notifyFailed(4, null);
                default:
            }
        }
    }
}
