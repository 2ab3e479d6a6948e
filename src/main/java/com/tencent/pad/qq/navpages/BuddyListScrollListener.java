package com.tencent.pad.qq.navpages;

import android.widget.AbsListView;

/**
 * Holds list refreshes back while the list scrolls and runs a held refresh when it stops.
 */
class BuddyListScrollListener implements AbsListView.OnScrollListener {
    final BuddyListPage page;

    BuddyListScrollListener(BuddyListPage page) {
        this.page = page;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        page.loading = scrollState != SCROLL_STATE_IDLE;
        if (!page.loading && page.pendingRefresh) {
            page.pendingRefresh = false;
            page.refreshBuddies();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
