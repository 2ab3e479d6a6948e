/*
 * Receives the server reply to a join-group request and turns it into a status message on the
 * request's screen. The constructor registers for UI_TROOP_MANAGE. onMessage ignores replies whose
 * request extras do not carry groupreqtype 1. For the others it stops the loading indicator and
 * cancels the pending timeout message 1. It then maps the result and search status to a text and a
 * code, and passes both with the troop item to showStatusMessage.
 */
package com.tencent.pad.qq.module;

import android.os.Message;

import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.app.constants.AppCmdConstants;
import com.tencent.qphone.base.remote.FromServiceMsg;

class JoinGroupResponseHandler extends HandlerMsgDispatcher {
    JoinGroupResponseHandler(JoinQGroupRequest request, String account, short dispatcherType) {
        super(account, dispatcherType);
        registerMessage(AppCmdConstants.UI_TROOP_MANAGE, PRIORITY_LEVEL_NORMAL);
        this.request = request;
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case AppCmdConstants.UI_TROOP_MANAGE:
                FromServiceMsg fromServiceMsg = msg.getData().getParcelable(
                        "from_service_resp");
                int activeCode;
                String statusMessage; // 显示的返回码描述
                // Replies without a FromServiceMsg or without extras are skipped entirely, so the
                // loading indicator and the timeout stay active.
                if (fromServiceMsg != null && fromServiceMsg.extraData != null
                        && fromServiceMsg.extraData.getBundle("request_extradata").getInt("groupreqtype") == 1) {
                    // 取消倒计时
                    request.hideLoading();
                    // Removing message 1 keeps the timeout from firing after a reply has already
                    // been shown.
                    request.timeoutHandler.removeMessages(1);
                    activeCode = msg.getData().getInt(
                            "result_code");
                    switch (activeCode) {
                        case FromServiceMsg.CODE_OK: {
                            int status = fromServiceMsg.extraData
                                    .getByte("searchgroup_result");
                            // Code 1 is the default passed to showStatusMessage; only search
                            // status 0 or 1 switches it to 2. Example: status 3 gives code 1 with
                            // the joined text, and status 0 gives code 2 with the request failed
                            // text.
                            activeCode = 1;
                            switch (status) {
                                case 0:
                                case 1:
                                    activeCode = 2;
                                    statusMessage = request.context.getString(R.string.request_failed);
                                    break;
    
                                case 2:
                                    statusMessage = request.context.getString(R.string.join_group_result_sent);
                                    break;
                                case 3:
                                    statusMessage = request.context.getString(R.string.join_group_result_joined);
                                    break;
                                case 4:
                                    statusMessage = request.context.getString(R.string.join_group_result_refused);
                                    break;
                                case 5:
                                    statusMessage = request.context.getString(R.string.join_group_result_full);
                                    break;
                                case 6:
                                    statusMessage = request.context.getString(R.string.join_group_result_already);
                                    break;
                                case 7:
                                    statusMessage = request.context.getString(R.string.join_group_result_not_exist);
                                    break;
                                case 8:
                                case 9:
                                case 10:
                                    statusMessage = request.context.getString(R.string.join_group_failed);
                                    break;
                                // Any status outside 0 to 10 shows the generic join failure text
                                // with code 1.
                                default:
                                    request.context.getString(R.string.request_failed);
                                    statusMessage = request.context.getString(R.string.join_group_failed);
                                    break;
    
                            } // switch
                            break;
                        }
                        default:
                            // 请求发送失败
                            activeCode = 1;
                            statusMessage = request.context.getString(R.string.join_group_failed);
                            break;
                    } // switch
                    // Every reply that passes the groupreqtype check reaches this call with a text
                    // and a code of 1 or 2.
                    request.showStatusMessage(request.troopItem,
                            statusMessage, activeCode);
    
                }
                break;
        } // switch
    }
    
    final JoinQGroupRequest request;
}
