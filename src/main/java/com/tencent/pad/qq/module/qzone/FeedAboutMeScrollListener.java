/*
 * While the user scrolls, it checks whether the last row is in view and, if so, asks QZoneFeedData
 * for the next page of main feeds. When no pages remain, it hides the loading arrow and posts a
 * reset of the footer hint.
 */
package com.tencent.pad.qq.module.qzone;

import android.os.Bundle;
import android.widget.AbsListView;

import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneFeedData;

import java.util.List;

/**
 * Loads more about-me feeds when the list is scrolled to its end; at the end of the feeds the
 * footer shows its normal hint again.
 */
class FeedAboutMeScrollListener implements AbsListView.OnScrollListener {
	final FeedAboutMe owner;

	FeedAboutMeScrollListener(FeedAboutMe owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Lists holding only header and footer rows never trigger a load.
		if (totalItemCount > owner.listView.getHeaderViewsCount() + owner.listView.getFooterViewsCount()
				&& (firstVisibleItem + visibleItemCount) >= totalItemCount) {
			if (QZoneFeedData.getInstance().hasMoreMain()) {
				Bundle requestData = QzoneRequestDataGenerator.generatRequestData(owner.uiHandler.getHandlerId(), 1);
				// A false return hides the loading arrow at once.
				if (!QZoneFeedData.getInstance().loadMoreFeeds(requestData)) {
					owner.hideLoadingIcon(owner.arrowImage);
				}
			} else {
				List feeds = QZoneFeedData.getInstance().getMainFeeds();
				// With no feeds at all, the footer is left as it is.
				if (feeds != null && feeds.size() != 0) {
					owner.hideLoadingIcon(owner.arrowImage);
					// Posted to the text view, so the hint is reset later on the UI thread.
					owner.loadMoreText.post(new HintResetRunnable(this));
				}
			}
		}
	}
}
