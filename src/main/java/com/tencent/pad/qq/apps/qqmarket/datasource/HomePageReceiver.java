/*
 * Relays callbacks from the home page's child sources to the home source's listeners, which then
 * see the home source, not the child, as the origin.
 */
package com.tencent.pad.qq.apps.qqmarket.datasource;

class HomePageReceiver implements IListDataReceiverListener {

	final HomePageDataSource dataSource;
	
	HomePageReceiver(HomePageDataSource dataSource) {
		this.dataSource = dataSource;
	}

	@Override
	public void onError(int errorCode, String serverError, Object userData,
			IListDataSource source) {
		dataSource.notifyError(errorCode, serverError, userData);
	}

	@Override
	public void onDataChanged(IListDataSource source) {
		dataSource.notifyDataChanged();
	}
}
