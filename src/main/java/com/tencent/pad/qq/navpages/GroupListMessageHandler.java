/*
 * Dispatches UI messages for the group list page. A troop list or troop manage message refreshes
 * the groups and ends a reload that was started from the header. A face message only redraws the
 * rows.
 */
package com.tencent.pad.qq.navpages;

import android.os.Message;

import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.app.constants.AppCmdConstants;

/**
 * Reloads the group list when the troop list changed (2039, 2041) or a face was loaded (5).
 */
class GroupListMessageHandler extends HandlerMsgDispatcher {
    final GroupListPage page;

    GroupListMessageHandler(GroupListPage page, String account, short dispatcherType) {
        super(account, dispatcherType);
        this.page = page;
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case AppCmdConstants.UI_TROOPS:
            case AppCmdConstants.UI_TROOP_MANAGE:
                page.refreshGroups();
                // offline is false only while a header reload is running. Setting it here ends
                // that reload, hides loading and collapses the header, so the next pull can reload
                // again.
                if (!page.offline) {
                    page.offline = true;
                    page.hideLoading();
                    page.troopList.collapseHeader();
                }
                break;
            case 5:
                // With a null adapter there is nothing to redraw. Otherwise the rows are redrawn
                // with the new face, and the list is not reloaded.
                if (page.groupAdapter != null) {
                    page.groupAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }
}
