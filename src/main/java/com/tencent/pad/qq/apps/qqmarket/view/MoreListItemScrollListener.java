package com.tencent.pad.qq.apps.qqmarket.view;

import android.widget.AbsListView;

/** Detects when the more-list item reaches the end of the list and requests more. */
class MoreListItemScrollListener implements AbsListView.OnScrollListener {

    /** Owning more-list item. */
    final MoreListItem moreListItem;

    /**
     * Creates the scroll listener.
     *
     * @param moreListItem owning more-list item
     */
    MoreListItemScrollListener(MoreListItem moreListItem) {
        this.moreListItem = moreListItem;
    }

    /** {@inheritDoc} */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // Fires when the last row is on screen, for example total 20, visible 5, first 15, or when
        // there is one item and none is laid out yet. The loadState 0 check allows only one
        // request at a time.
        if (((firstVisibleItem == totalItemCount - visibleItemCount)
                || ((totalItemCount == 1) && (visibleItemCount == 0))) &&
                (moreListItem.loadState == 0)) {
            // loadState is set before any callback, so a scroll event raised during the request
            // cannot start a second load.
            moreListItem.loadState = 1;
            moreListItem.startLoading();
            view.setSelection(firstVisibleItem);

            moreListItem.dateListener.onScrollReachEnd(view, moreListItem.position);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        moreListItem.dateListener.onScrollIdleChange(view, scrollState);
    }
}
