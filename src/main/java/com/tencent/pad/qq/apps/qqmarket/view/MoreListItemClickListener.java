package com.tencent.pad.qq.apps.qqmarket.view;

import android.view.View;

/** Resets the load-more slot after a failed load and retries on tap. */
class MoreListItemClickListener implements View.OnClickListener {

    /** Owning more-list item. */
    final MoreListItem moreListItem;

    /**
     * Creates the retry-click listener.
     *
     * @param moreListItem owning more-list item
     */
    MoreListItemClickListener(MoreListItem moreListItem) {
        this.moreListItem = moreListItem;
    }

    /** {@inheritDoc} */
    @Override
    public void onClick(View v) {
        // Reset this item's state for loading.
        moreListItem.loadState = 1;
        // This sets loadState to 1 directly, skipping the 0 check in the scroll listener, and
        // reuses the stored listView and position for the request.
        moreListItem.progressBar.setVisibility(View.VISIBLE);
        moreListItem.loadingText.setVisibility(View.VISIBLE);
        moreListItem.retryView.setVisibility(View.GONE);
        moreListItem.startLoading();
        moreListItem.dateListener.onScrollReachEnd(moreListItem.listView, moreListItem.position);
    }
}
