package com.tencent.pad.qq.navpages;

import android.os.Message;

import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.app.constants.AppCmdConstants;

/**
 * Refreshes the buddy list when the friend list was reloaded (2038), a face was loaded (5), the
 * network state changed (27) or a contact was taken off the black list (57).
 */
class BuddyListMessageHandler extends HandlerMsgDispatcher {
    final BuddyListPage page;

    BuddyListMessageHandler(BuddyListPage page, String account, short dispatcherType) {
        super(account, dispatcherType);
        this.page = page;
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case AppCmdConstants.UI_FRIENDS:
                page.refreshBuddies();
                if (!page.offline) {
                    page.offline = true;
                    page.hideLoading();
                    page.friendTree.collapseHeader();
                }
                break;
            case 5:
            case 27:
            case 57:
                page.refreshBuddiesDelayed();
                break;
            default:
                break;
        }
    }
}
