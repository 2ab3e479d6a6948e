/*
 * Drives paging of the feed tab when the list is scrolled to its last row and holds more than its
 * header and footer rows. On the user's own page it loads the next page of main feeds through
 * QZoneFeedData, tagged with handler4's id. Once none remain, it posts FeedTabHintResetRunnable
 * instead. On another user's page no paging request is made. Once any host feeds are loaded for
 * tab.id, FeedTabHintRestoreRunnable sets the general no-more text.
 */
package com.tencent.pad.qq.module.qzone;

import android.os.Bundle;
import android.widget.AbsListView;

import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneFeedData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneViewFeed;

import java.util.List;

class FeedTabScrollListener implements AbsListView.OnScrollListener {
	final QZoneHomeFeedTab tab;
	
	FeedTabScrollListener(QZoneHomeFeedTab tab) {
		this.tab = tab;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// With one header and one footer, 10 total rows, first visible 4 and 6 visible, 4 + 6 >=
		// 10 and 10 > 2, so this branch runs.
		if (totalItemCount > tab.listView.getHeaderViewsCount() + tab.listView.getFooterViewsCount()  && (firstVisibleItem + visibleItemCount) >= totalItemCount) {
			if (tab.isSelf) {
				//我的主页请求自己的新鲜事
				if (QZoneFeedData.getInstance().hasMoreMain()) {
					tab.showLoadingAnimation(tab.loadingImage);
					// The footer is added only when none is present, so repeated scroll callbacks
					// do not stack footers.
					if (tab.listView.getFooterViewsCount() <= 0) {
						tab.listView.addFooterView(tab.footerView);
					}
					Bundle requestData = QzoneRequestDataGenerator.generatRequestData(tab.handler4.getHandlerId(),
							1);
					boolean isRequest = QZoneFeedData.getInstance()
							.loadMoreFeeds(requestData);
					// A false return means no request started, so the animation is hidden at once
					// instead of waiting for a reply.
					if (!isRequest) {
						tab.hideLoadingAnimation(tab.loadingImage);
					}
				} else {
					List<QZoneViewFeed> feeds = QZoneFeedData.getInstance().getMainFeeds();
					if (null != feeds && feeds.size() != 0 && tab.footerText != null) {
						tab.hideLoadingAnimation(tab.loadingImage);
						tab.footerText.post(new FeedTabHintResetRunnable(this));
					}
				}
				
			} else {//请求别人的新鲜事
				List<QZoneViewFeed> feeds = QZoneFeedData.getInstance().getHostFeeds(tab.id);
				if (null != feeds && feeds.size() > 0 && tab.footerText != null) {
					tab.hideLoadingAnimation(tab.loadingImage);
					tab.footerText.post(new FeedTabHintRestoreRunnable(this));
				}
			}
		}
	}
}
