package com.tencent.pad.qq.navpages;

import android.os.Message;

import com.tencent.padqq.app.HandlerMsgDispatcher;

/**
 * Rebuilds the recent contacts when the recent list (7), a message box count (26, 33), the friend
 * list (2038) or a face (5) changed, or a message came (friend 2003, troop 2006/2017, stranger 2056).
 */
class RecentContactsMessageHandler extends HandlerMsgDispatcher {
    final RecentContactsPage page;

    RecentContactsMessageHandler(RecentContactsPage page, String account, short priority) {
        super(account, priority);
        this.page = page;
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 5:
            case 7:
            case 26:
            case 33:
            case 2038:
            case 2003:
            case 2006:
            case 2017:
            case 2056:
                page.refresh();
                break;
            default:
                break;
        }
    }
}
