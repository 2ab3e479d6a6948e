/*
 * Handles clicks in the about-me feed list by opening a detail view for the clicked feed. List row
 * positions are shifted down by one to reach adapter items, the clicked row's tag supplies the
 * FeedAboutMeView that builds the detail, and a new detail is built only when none is shown or the
 * current one matches a different feed; the content controller then displays it.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneViewFeed;
import com.tencent.pad.qq.module.qzone.qzone.personalcenter.FeedAboutMeView;

/**
 * 和我相关列表中的单击事件
 */
class FeedItemClickListener implements AdapterView.OnItemClickListener {
	final FeedAboutMe feedAboutMe;

	FeedItemClickListener(FeedAboutMe feedAboutMe) {
		super();
		this.feedAboutMe = feedAboutMe;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (view != null) {
			FeedAboutMeView feedView = (FeedAboutMeView) view.getTag();
			// These counts are not used below.
			int footerCount = feedAboutMe.listView.getFooterViewsCount();
			int headerCount = feedAboutMe.listView.getHeaderViewsCount();
			int itemCount = feedAboutMe.adapter.getCount() - footerCount;
			// Position 0 is treated as a header, so adapter item position-1 matches list row position.
			if (position >= 1 && position < 1 + feedAboutMe.adapter.getCount()) {
				QZoneViewFeed feed = (QZoneViewFeed) feedAboutMe.adapter.getItem(position - 1);
				if (feedView != null
						&& (feedAboutMe.detailView == null || !feedAboutMe.detailView.matchesFeed(feed))) {
					feedAboutMe.detailView = feedView.createDetail(feed);
					// createDetail may return null, in which case nothing is shown and detailView
					// stays null.
					if (feedAboutMe.detailView != null)
						feedAboutMe.contentController.showDetail(feedAboutMe.detailView, feedAboutMe.detailView);
				}
			}
		}
	}
}
