/*
 * Binds a message dispatcher for the given account and dispatcher type to a member layout. It
 * registers no message types, and onMessage returns for every what value.
 */
package com.tencent.pad.qq.module.qgroup;

import android.os.Message;

import com.tencent.padqq.app.HandlerMsgDispatcher;

class MemberLayoutMessageHandler extends HandlerMsgDispatcher {
    final QGroupMemberLayout layout;

    MemberLayoutMessageHandler(QGroupMemberLayout layout, String account, short dispatcherType) {
        super(account, dispatcherType);
        this.layout = layout;
    }

    @Override
    public void onMessage(Message message) {
        switch (message.what) {
            default:
                return;
        }
    }
}
