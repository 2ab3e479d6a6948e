/*
 * Callback a list source uses to report new data or a failed request.
 */
package com.tencent.pad.qq.apps.qqmarket.datasource;

public interface IListDataReceiverListener {
	public void onDataChanged(IListDataSource dataSource);
	public void onError(int errorCode, String serverError, Object userData, IListDataSource dataSource);
}
