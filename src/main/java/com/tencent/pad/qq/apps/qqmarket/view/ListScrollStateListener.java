package com.tencent.pad.qq.apps.qqmarket.view;

import android.widget.AbsListView;

import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.IconCtrl;

/** Delegates list scroll state changes to the owning main view's adapter. */
class ListScrollStateListener implements MoreListItem.IMoreDateListener {

    /** Owning main view. */
    final MainView mainView;

    /**
     * Creates a scroll-state listener bound to the main view.
     *
     * @param mainView owning main view
     */
    ListScrollStateListener(MainView mainView) {
        this.mainView = mainView;
    }

    /** {@inheritDoc} */
    @Override
    public void onScrollIdleChange(AbsListView absListView, int idle) {
        // Pending icons are requested only once scrolling stops, so rows that fly past during a
        // fling fetch nothing.
        if (idle == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            IconCtrl.requestPindingIcon();
        }
        // The adapter is told on every state change, and the flag is true only for the idle state.
        mainView.searchAdapter.setEnabled(idle == AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** {@inheritDoc} */
    @Override
    public void onScrollReachEnd(AbsListView absListView, int position) {
        // The position is not used; the data source decides which page comes next.
        mainView.searchDataSource.load();
    }
}
