package com.tencent.pad.qq.apps.qqmarket.datasource;

import acs.ResGetSoftDetail;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Passes detail replies to the source's listener on the looper given to it.
 */
class SoftwareDetailHandler extends Handler {

	final SoftwareDetailDataSource dataSource;
	SoftwareDetailHandler(SoftwareDetailDataSource dataSource,
			Looper looper) {
		super(looper);
		this.dataSource = dataSource;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 900:
		case 2200:
			if (dataSource.listener != null) {
				dataSource.listener.onError(msg.arg1, (String)msg.obj, null);
			}
			break;

		case 1006:
			// The detail is stored even when no listener is attached, so getDetail() still returns
			// it.
			dataSource.detail = (ResGetSoftDetail)msg.obj;
			
			if (dataSource.listener != null) {
				dataSource.listener.onDetailLoaded();
			}
		default:
			break;
		}
	}
	
}
