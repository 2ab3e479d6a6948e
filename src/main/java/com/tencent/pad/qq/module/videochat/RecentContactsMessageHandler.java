/*
 * Refreshes the recent-contacts list in the video screen whenever one of seven registered messages
 * arrives. These are ids 26, 33 and 58 and the friend, troop push, troop and stranger message
 * commands. Any other id falls to the default case and does nothing.
 */
package com.tencent.pad.qq.module.videochat;

import android.os.Message;

import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.app.constants.AppCmdConstants;

class RecentContactsMessageHandler extends HandlerMsgDispatcher {
    final RecentContactsInVideo recentContacts;

    RecentContactsMessageHandler(RecentContactsInVideo recentContacts, short dispatcherType) {
        super(dispatcherType);
        // Every id registered here must also appear in the switch below; otherwise its message is
        // delivered but ignored.
        registerMessage(26, PRIORITY_LEVEL_NORMAL);
        registerMessage(33, PRIORITY_LEVEL_NORMAL);
        registerMessage(58, PRIORITY_LEVEL_NORMAL);
        registerMessage(AppCmdConstants.UI_FRIEND_MSG, PRIORITY_LEVEL_NORMAL);
        registerMessage(AppCmdConstants.UI_TROOP_PUSH_MSG, PRIORITY_LEVEL_NORMAL);
        registerMessage(AppCmdConstants.UI_TROOP_MSG, PRIORITY_LEVEL_NORMAL);
        registerMessage(AppCmdConstants.UI_STRANGER_MSG, PRIORITY_LEVEL_NORMAL);
        this.recentContacts = recentContacts;
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 26:
            case 33:
            case 58:
            case AppCmdConstants.UI_FRIEND_MSG:
            case AppCmdConstants.UI_TROOP_PUSH_MSG:
            case AppCmdConstants.UI_TROOP_MSG:
            case AppCmdConstants.UI_STRANGER_MSG:
                recentContacts.refreshContacts();
                break;

            default:
                break;
        }
    }
}
