/*
 * Completes a pending group-request action for the troop system-message tab when its reply
 * arrives. It cancels the owner's pending 5000 message and hides loading. On success it shows
 * owner.resultText, stores it on the system message, marks the message handled, saves it through
 * updateSystemMsg and broadcasts message 83 for the account. Otherwise it shows the troop-failed
 * hint. Unlike the other dispatchers here, this one is built with a type only and no account.
 */
package com.tencent.pad.qq.module;

import android.os.Bundle;
import android.os.Message;

import com.tencent.pad.qq.QQ3;
import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.app.constants.AppCmdConstants;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;
import com.tencent.qphone.base.remote.FromServiceMsg;

/**
 * Handles replies to group requests. Only message UI_TROOP_MANAGE with request types 4 to 7 is acted on.
 */
class SysMsgTroopMsgHandler extends HandlerMsgDispatcher {
    final TabShowSysMsgTroop owner;

    SysMsgTroopMsgHandler(TabShowSysMsgTroop owner, short dispatcherType) {
        super(dispatcherType);
        registerMessage(AppCmdConstants.UI_TROOP_MANAGE, PRIORITY_LEVEL_NORMAL);
        this.owner = owner;
    }

    @Override
    public void onMessage(Message msg) {
        // resultCode keeps -1 when data has no result_code key, and -1 leads to the failure hint.
        int resultCode = -1;
        if (msg.what == AppCmdConstants.UI_TROOP_MANAGE) {
            Bundle data = msg.getData();
            if (data != null)
                resultCode = data.getInt("result_code", -1);
            // The inner switch repeats the outer check, so only its UI_TROOP_MANAGE branch can
            // run.
            switch (msg.what) {
            case AppCmdConstants.UI_TROOP_MANAGE: {
                FromServiceMsg resp = (FromServiceMsg) data.getParcelable("from_service_resp");
                // extraData is read without a null check, so the reply bundle must be present for
                // message UI_TROOP_MANAGE.
                byte searchResult = resp.extraData.getByte("searchgroup_result");
                // A missing groupreqtype reads as 0 from getInt, lands in default, and leaves
                // loading shown until the timeout.
                switch (resp.extraData.getInt("groupreqtype")) {
                case 4:
                case 5:
                case 6:
                case 7:
                    // Removing the 5000 message first keeps a later timeout from acting after this
                    // reply has been handled.
                    this.owner.uiHandler.removeMessages(5000);
                    this.owner.hideLoading();
                    // Success needs both CODE_OK and a searchgroup_result of 0. For example,
                    // CODE_OK with a result of 1 still shows the failure hint.
                    if ((resultCode == FromServiceMsg.CODE_OK) && (searchResult == 0)) {
                        TabShowSysMsgTroop.showHint(this.owner, this.owner.resultText);
                        this.owner.sysMsgInfo.getSystemMsg().setResultText(this.owner.resultText);
                        this.owner.sysMsgInfo.getSystemMsg().setHandled();
                        QQ3.getInstance().updateSystemMsg(this.owner.sysMsgInfo.getSystemMsg().getMsgId(), this.owner.sysMsgInfo.getSystemMsg().getMsgType(), this.owner.sysMsgInfo.getSystemMsg().getMsgSeq(), this.owner.resultText);
                        // Message 83 is broadcast only after the stored message is updated, in the
                        // same order SysMsgFriendAddedClickListener uses.
                        Message changed = Message.obtain();
                        changed.what = 83;
                        GloabalUiMsgDispatcher.getInstance().sendAccountMsg(QQ3.getInstance().getAccount(), changed);
                        break;
                    }
                    TabShowSysMsgTroop.showHint(this.owner, this.owner.context.getString(R.string.troop_handle_failed));
                    break;
                default:
                    break;
                }
                break;
            }
            default:
                break;
            }
        }
    }
}
