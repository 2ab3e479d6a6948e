/*
 * Reacts to load-result messages for a load-more list footer, running on the looper given at
 * construction. Message 0 shows a retry view wired to the item's retry listener, and message 1
 * shows the end-of-list text and disables both the retry view and the more button. Both cases set
 * loadState to 2, and any other code is ignored.
 */
package com.tencent.pad.qq.apps.qqmarket.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/** Handler that toggles the load-more view state based on load results. */
class MoreListItemHandler extends Handler {

    /** Owning more-list item. */
    final MoreListItem moreListItem;

    /**
     * Creates the handler.
     *
     * @param moreListItem owning more-list item
     * @param looper looper used for message processing
     */
    MoreListItemHandler(MoreListItem moreListItem, Looper looper) {
        super(looper);
        this.moreListItem = moreListItem;
    }

    /** {@inheritDoc} */
    @Override
    public void handleMessage(Message msg) {

        // With no dateListener attached, every message is dropped before any state changes.
        if (moreListItem.dateListener == null) {
            return;
        }

        super.handleMessage(msg);

        switch (msg.what) {
            case 0:
                // loadState is set to 2 even when moreButton is null, so the state changes whether
                // or not the views are updated.
                moreListItem.loadState = 2;
                if (moreListItem.moreButton != null) {
                    moreListItem.progressBar.setVisibility(View.GONE);
                    moreListItem.loadingText.setVisibility(View.GONE);
                    moreListItem.retryView.setVisibility(View.VISIBLE);
                    moreListItem.retryView.setOnClickListener(moreListItem.retryClickListener);
                }
                break;
            case 1:
                moreListItem.loadState = 2;
                if (moreListItem.moreButton != null) {
                    moreListItem.progressBar.setVisibility(View.GONE);
                    moreListItem.loadingText.setVisibility(View.GONE);
                    moreListItem.retryView.setVisibility(View.VISIBLE);
                    // The retry view is reused as an end-of-list label and disabled together with
                    // the more button.
                    moreListItem.retryView.setText(R.string.list_load_reach_end);
                    moreListItem.retryView.setEnabled(false);
                    moreListItem.moreButton.setEnabled(false);
                }
                break;
            default:
                break;
        }
    }
}
