/*
 * Combines the selected-software and required-software sources into one home-page source. load
 * starts both, and a shared HomePageReceiver relays their updates and errors to this source's own
 * listeners.
 */
package com.tencent.pad.qq.apps.qqmarket.datasource;

import java.util.List;

public class HomePageDataSource extends ListDataSourceBase {
	
	public static class SelectedAndRequiredList {
		public final RecommendationSelectedSoftwareDataSource selectedSource = new RecommendationSelectedSoftwareDataSource();
		public final RecommendationRequiredDataSource requiredSource = new RecommendationRequiredDataSource();
	}
	
	private IListDataReceiverListener receiver = new HomePageReceiver(this);
	private SelectedAndRequiredList sourceList = new SelectedAndRequiredList();
	
	@Override
	protected void onReset() {
	}
	
	@Override
	public List getList() {
		// Views read both lists through the holder from getData instead.
		return null;
	}

	@Override
	public Object getData() {
		return sourceList;
	}

	@Override
	public int load() {
		// addListener skips a receiver already present, so calling load again does not double the
		// callbacks.
		sourceList.selectedSource.addListener(receiver);
		sourceList.selectedSource.load();
		sourceList.requiredSource.addListener(receiver);
		sourceList.requiredSource.load();
		return -1;
	}
}
