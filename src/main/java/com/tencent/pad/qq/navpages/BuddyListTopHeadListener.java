/*
 * Showing and tapping the header both call reload, which uses page.offline as a guard. It starts a
 * sync only when the flag is set, then clears it and shows loading. BuddyListMessageHandler sets
 * the flag again when the friend list arrives.
 */
package com.tencent.pad.qq.navpages;

import android.view.View;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.module.IMCenterFriendlistIphoneTreeView;

/**
 * Pulling the header down (or tapping it) reloads the buddy list from the server.
 */
class BuddyListTopHeadListener implements IMCenterFriendlistIphoneTreeView.TopHeadShowListener {
    final BuddyListPage page;

    BuddyListTopHeadListener(BuddyListPage page) {
        this.page = page;
    }

    private void reload() {
        // While a sync is running the flag stays false, so repeated pulls start no second sync.
        if (page.offline) {
            page.offline = false;
            page.showLoading();
            QQ3.getInstance().startSync();
        }
    }

    @Override
    public void onTopHeadHide() {
    }

    @Override
    public void onTopHeadShow() {
        reload();
    }

    @Override
    public void onTopHeadBind(View headerView) {
    }

    @Override
    public void onTopHeadClick(View headerView) {
        reload();
    }
}
