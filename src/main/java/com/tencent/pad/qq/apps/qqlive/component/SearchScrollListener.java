package com.tencent.pad.qq.apps.qqlive.component;

import android.widget.AbsListView;

class SearchScrollListener implements AbsListView.OnScrollListener {
    final QQLiveSearchVideoPage searchPage;

    SearchScrollListener(QQLiveSearchVideoPage page) {
        searchPage = page;
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
        // Both the adapter and the auto-load page get every scroll event; either one can be
        // skipped if it is null.
        if(searchPage.searchAdapter != null) searchPage.searchAdapter.onScroll(absListView,i,i1,i2);
        if(searchPage.autoLoadPage != null) searchPage.autoLoadPage.onScroll(absListView,i,i1,i2);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        if(searchPage.searchAdapter != null) searchPage.searchAdapter.onScrollStateChanged(absListView,i);
        if(searchPage.autoLoadPage != null) searchPage.autoLoadPage.onScrollStateChanged(absListView,i);
    }
}
