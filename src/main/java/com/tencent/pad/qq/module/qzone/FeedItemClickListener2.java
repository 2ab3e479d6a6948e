/*
 * Opens the detail view for a tapped feed. It skips the header row and positions past the adapter,
 * then asks the row's FeedViewBase tag to build a detail for the feed. The result is shown through
 * tab.controller.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneViewFeed;
import com.tencent.pad.qq.module.qzone.qzone.personalcenter.FeedViewBase;

class FeedItemClickListener2 implements AdapterView.OnItemClickListener {
	final QZoneHomeFeedTab tab;
	
	FeedItemClickListener2(QZoneHomeFeedTab tab) {
		this.tab = tab;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(tab.adapter != null){
			int footerCount = tab.listView.getFooterViewsCount();
			if ((position < 1) || position > tab.adapter.getCount()) {
				return;
			}

			position--;
			QZoneViewFeed feed = (QZoneViewFeed) tab.adapter
					.getItem(position);
			if (view != null) {
				// Tapping the feed whose detail is already shown does nothing.
				if (tab.feedDetail == null
						|| !tab.feedDetail.matchesFeed(feed)) {
					FeedViewBase vb = (FeedViewBase) view.getTag();
					// createDetail may return null; tab.feedDetail then becomes null and nothing
					// is shown.
					tab.feedDetail = vb.createDetail(feed);
					if (tab.feedDetail != null) {	
						tab.controller.showDetail(tab.feedDetail, tab.feedDetail);
					}
				}
			}
		}
	}

}
