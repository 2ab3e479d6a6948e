/*
 * Passes every message to the owning list source's handleMessage on the looper it was built with,
 * which is the main looper for ListDataSourceBase.
 */
package com.tencent.pad.qq.apps.qqmarket.datasource;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ListDataSourceHandler extends Handler {

	final ListDataSourceBase dataSource;
	
	public ListDataSourceHandler(ListDataSourceBase dataSource, Looper looper) {
		super(looper);
		this.dataSource = dataSource;
	}

	@Override
	public void handleMessage(Message msg) {
		dataSource.handleMessage(msg);
	}
}
