package com.tencent.pad.qq.module.videochat;

import android.os.Message;

import com.tencent.padqq.app.HandlerMsgDispatcher;

/**
 * Reloads the recent contacts list for each listed message id; all other ids are ignored.
 */
class RecentContactsMessageHandler extends HandlerMsgDispatcher {
    final RecentContactsInVideo recentContacts;

    RecentContactsMessageHandler(RecentContactsInVideo recentContacts, short role) {
        super(role);
        registerMessage(26, PRIORITY_LEVEL_NORMAL);
        registerMessage(33, PRIORITY_LEVEL_NORMAL);
        registerMessage(58, PRIORITY_LEVEL_NORMAL);
        registerMessage(2003, PRIORITY_LEVEL_NORMAL);
        registerMessage(2006, PRIORITY_LEVEL_NORMAL);
        registerMessage(2017, PRIORITY_LEVEL_NORMAL);
        registerMessage(2056, PRIORITY_LEVEL_NORMAL);
        this.recentContacts = recentContacts;
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 26:
            case 33:
            case 58:
            case 2003:
            case 2006:
            case 2017:
            case 2056:
                recentContacts.refreshContacts();
                break;

            default:
                break;
        }
    }
}
