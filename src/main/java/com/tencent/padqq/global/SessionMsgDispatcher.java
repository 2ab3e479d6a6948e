/*
 * Reacts to Handler messages for the session layer, with all state held in the shared
 * SessionManager. When a tagged message carries a Friends object, that peer's session is switched
 * to type 0. Incoming friend messages trigger away auto-replies. Message 27 starts a background
 * pass that makes each session auto-download files when BaseApplication.getConnInfo() returns 1.
 * Which messages arrive depends on the type and account the dispatcher was registered with in
 * GloabalUiMsgDispatcher.
 */
package com.tencent.padqq.global;

import android.os.Bundle;
import android.os.Message;

import com.tencent.msfqq2011.im.data.db.struct.Friends;
import com.tencent.msfqq2011.im.data.db.struct.MessageRecord;
import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.app.constants.AppCmdConstants;
import com.tencent.padqq.module.chat.ChatAutoReplyManager;
import com.tencent.padqq.utils.QQLog;
import com.tencent.padqq.utils.UIThreadPool;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.util.BaseApplication;

import java.util.ArrayList;

/**
 * <p>
 * Description: 处理Session相关的消息事件
 * </p>
 */
class SessionMsgDispatcher extends HandlerMsgDispatcher {
    /**
     * Shared with SessionRefreshTask, which reads its sessions map.
     */
    final SessionManager sessionManager;

    /**
     * dispatcherType is passed unchanged to HandlerMsgDispatcher.
     */
    SessionMsgDispatcher(SessionManager sessionManager, short dispatcherType) {
        super(dispatcherType);
        this.sessionManager = sessionManager;
    }

    @Override
    public void onMessage(Message msg) {
        String account;

        if (msg != null) {
            switch (msg.what) {
                // Needs both an account tag and a Friends object; otherwise the message is
                // ignored. The session of the new friend becomes a friend session (type 0).
                case 11:
                    Bundle bundle = msg.getData();
                    account = "";
                    if (bundle != null) {
                        account = bundle.getString(GloabalUiMsgDispatcher.GLOBAL_HANDLER_MSG_ACCOUNT_TAG);
                    }

                    if (account != null && account.length() > 0) {
                        Object obj = msg.obj;
                        if (obj != null && obj instanceof Friends) {
                            Friends friend = (Friends)obj;
                            QQLog.i("SessionManager", "MSG_WHAT_ADD_FRIEND uin: " + friend.uin);

                            sessionManager.switchSessionType(account, friend.uin, 0);
                        }
                    }
                    break;

                // A friend's messages while the account is away: each gets the away reply back.
                case AppCmdConstants.UI_FRIEND_MSG:
                    ChatAutoReplyManager replies = ChatAutoReplyManager.getInstance();
                    // isAllowed receives msg.what, so the auto-reply manager can decide per
                    // message kind; a message without a data bundle has nothing to reply to.
                    if (replies.isEnabled() && replies.isAllowed(msg.what) && msg.getData() != null) {
                        FromServiceMsg resp = msg.getData().getParcelable("from_service_resp");
                        // The records travel in the service reply's extraData; a missing reply or
                        // a missing list ends this case.
                        ArrayList records = resp == null ? null
                                : resp.extraData.getParcelableArrayList("extra_bundle_put_list_messagerecord");
                        if (records != null) {
                            for (Object o : records) {
                                MessageRecord record = (MessageRecord) o;
                                // Only records with issend false and istroop 0 are answered, and
                                // getOrCreateSession creates a session when the sender has none. A
                                // batch of three such records from one friend calls
                                // sendAwayAutoReply three times.
                                if (record != null && !record.issend && record.istroop == 0) {
                                    sessionManager.getOrCreateSession(record.selfuin, record.frienduin, record.istroop)
                                            .sendAwayAutoReply();
                                }
                            }
                        }
                    }
                    break;

                case 27:
                    if (msg.getData() != null) {
                        // The refresh is handed to UIThreadPool rather than run inside this
                        // handler call, and only when getConnInfo returns 1; the data bundle must
                        // exist even though nothing is read from it.
                        if (BaseApplication.getConnInfo() == 1) {
                            UIThreadPool.excuteTask(new SessionRefreshTask(this));
                        }
                    }
                    break;
            }
        }
    }
}
