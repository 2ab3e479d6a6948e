package com.tencent.pad.qq.navpages;

import android.os.Message;

import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.app.constants.AppCmdConstants;

/**
 * Rebuilds the recent contacts when the recent list (7), a message box count (26, 33), the friend
 * list (2038) or a face (5) changed, or a message came (friend 2003, troop 2006/2017, stranger 2056).
 */
class RecentContactsMessageHandler extends HandlerMsgDispatcher {
    final RecentContactsPage page;

    RecentContactsMessageHandler(RecentContactsPage page, String account, short dispatcherType) {
        super(account, dispatcherType);
        this.page = page;
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 5:
            case 7:
            case 26:
            case 33:
            case AppCmdConstants.UI_FRIENDS:
            case AppCmdConstants.UI_FRIEND_MSG:
            case AppCmdConstants.UI_TROOP_PUSH_MSG:
            case AppCmdConstants.UI_TROOP_MSG:
            case AppCmdConstants.UI_STRANGER_MSG:
                page.refresh();
                break;
            default:
                break;
        }
    }
}
