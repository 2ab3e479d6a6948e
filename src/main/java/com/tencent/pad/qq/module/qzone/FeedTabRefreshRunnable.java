/*
 * When run, re-renders the feed tab's list by notifying its adapter that the data changed.
 */
package com.tencent.pad.qq.module.qzone;

class FeedTabRefreshRunnable implements Runnable {
	
	final QZoneHomeFeedTab tab;

	FeedTabRefreshRunnable(QZoneHomeFeedTab tab) {
		this.tab = tab;
	}

	@Override
	public void run() {
		tab.adapter.notifyDataSetChanged();
	}
}
