/*
 * When the guestbook list is scrolled to its last row and QZoneMessageData reports more messages,
 * it requests the next page for the tab's space id.
 */
package com.tencent.pad.qq.module.qzone;

import android.os.Bundle;
import android.widget.AbsListView;

import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneMessageData;

/**
 * Loads more guestbook messages when the list is scrolled to its end.
 */
class QZoneHomeMessageScrollListener implements AbsListView.OnScrollListener {
	final QZoneHomeMessageTab tab;

	QZoneHomeMessageScrollListener(QZoneHomeMessageTab tab) {
		this.tab = tab;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The list must hold more than its header and footer rows; with one of each and no
		// messages, total 2, nothing loads.
		if (totalItemCount > tab.listView.getHeaderViewsCount() + tab.listView.getFooterViewsCount()
				&& (firstVisibleItem + visibleItemCount) >= totalItemCount
				&& QZoneMessageData.getInstance().hasMore()) {
			// The request carries the handler's id, so the answer goes to this tab's handler.
			Bundle requestData = QzoneRequestDataGenerator.generatRequestData(tab.handler5.getHandlerId(), 1);
			if (!QZoneMessageData.getInstance().loadMoreMessages(tab.id, requestData)) {
				// A false return stops the loading animation at once.
				tab.hideLoadingAnimation(tab.loadingImage);
			}
		}
	}
}
