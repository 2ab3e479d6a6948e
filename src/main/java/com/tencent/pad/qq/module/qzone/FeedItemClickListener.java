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

	FeedItemClickListener(FeedAboutMe feedaboutme) {
		super();
		feedAboutMe = feedaboutme;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		if (view != null) {
			FeedAboutMeView feedaboutmeview = (FeedAboutMeView) view.getTag();
			// These counts are not used below.
			int i1 = feedAboutMe.listView.getFooterViewsCount();
			int j1 = feedAboutMe.listView.getHeaderViewsCount();
			int k1 = feedAboutMe.adapter.getCount() - i1;
			// Position 0 is treated as a header, so adapter item i-1 matches list row i.
			if (i >= 1 && i < 1 + feedAboutMe.adapter.getCount()) {
				QZoneViewFeed qzoneviewfeed = (QZoneViewFeed) feedAboutMe.adapter.getItem(i - 1);
				// Builds a new detail only when the current one is missing or cannot bind this
				// feed.
				if (feedaboutmeview != null
						&& (feedAboutMe.detailView == null || !feedAboutMe.detailView.matchesFeed(qzoneviewfeed))) {
					feedAboutMe.detailView = feedaboutmeview.createDetail(qzoneviewfeed);
					if (feedAboutMe.detailView != null)
						feedAboutMe.contentController.showDetail(feedAboutMe.detailView, feedAboutMe.detailView);
				}
			}
		}
	}
}
