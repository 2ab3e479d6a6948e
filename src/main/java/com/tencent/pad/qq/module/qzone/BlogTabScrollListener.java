/*
 * Drives paging of the blog tab when the list is scrolled to its last row. If QZoneBlogData
 * reports more titles, it shows the loading animation and footer and requests the next page for
 * tab.id. Otherwise, once titles exist, it stops the animation and posts BlogTabHintResetRunnable.
 */
package com.tencent.pad.qq.module.qzone;

import android.os.Bundle;
import android.widget.AbsListView;

import cannon.BlogTitle;

import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneBlogData;

import java.util.List;

class BlogTabScrollListener implements AbsListView.OnScrollListener {
	final QZoneHomeBlogTab tab;
	
	BlogTabScrollListener(QZoneHomeBlogTab tab) {
		this.tab = tab;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// With one header and one footer, 12 total rows, first visible 7 and 5 visible, 7 + 5 >=
		// 12 and 12 > 2, so loading starts. A list with only header and footer never triggers it.
		if (totalItemCount > tab.listView.getHeaderViewsCount() + tab.listView.getFooterViewsCount()  && (firstVisibleItem + visibleItemCount) >= totalItemCount) {
			if (QZoneBlogData.getInstance().isMoreAvailable()) {
				tab.showLoadingAnimation(tab.loadingImage);
				if (tab.listView.getFooterViewsCount() <= 0) {
					tab.listView.addFooterView(tab.footerView);
				}
				Bundle requestData = QzoneRequestDataGenerator.generatRequestData(tab.handler3.getHandlerId(),
						1);
				boolean isRequest = QZoneBlogData.getInstance()
						.loadMoreTitles(tab.id, requestData);
				// A false return means no request started, so the animation is hidden at once
				// instead of waiting for a reply.
				if (!isRequest) {
					tab.hideLoadingAnimation(tab.loadingImage);
				}
			} else {
				List<BlogTitle> titles = QZoneBlogData.getInstance().getTitles(tab.id);
				if (null != titles && titles.size() != 0 && tab.footerText != null) {
					tab.hideLoadingAnimation(tab.loadingImage);
					tab.footerText.post(new BlogTabHintResetRunnable(this));
				}
			}
			
		}
	}
}
