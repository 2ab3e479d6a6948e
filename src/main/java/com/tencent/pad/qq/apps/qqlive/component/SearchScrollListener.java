/*
 * Forwards the result list's scroll callbacks to both the search adapter and the auto-load page,
 * in that order, so one list can feed two consumers.
 */
package com.tencent.pad.qq.apps.qqlive.component;

import android.widget.AbsListView;

class SearchScrollListener implements AbsListView.OnScrollListener {
    final QQLiveSearchVideoPage searchPage;

    SearchScrollListener(QQLiveSearchVideoPage page) {
        searchPage = page;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Each target is checked for null separately, so a missing one does not stop the other
        // from receiving the event.
        if(searchPage.searchAdapter != null) searchPage.searchAdapter.onScroll(absListView,firstVisibleItem,visibleItemCount,totalItemCount);
        if(searchPage.autoLoadPage != null) searchPage.autoLoadPage.onScroll(absListView,firstVisibleItem,visibleItemCount,totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if(searchPage.searchAdapter != null) searchPage.searchAdapter.onScrollStateChanged(absListView,scrollState);
        if(searchPage.autoLoadPage != null) searchPage.autoLoadPage.onScrollStateChanged(absListView,scrollState);
    }
}
