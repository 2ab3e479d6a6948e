/*
 * Main-looper handler for detail replies. Errors go to onError with arg1 as the code and obj as
 * text, and a detail reply is stored on the source before onDetailLoaded fires. The listener
 * checks cover a source that was already released.
 */
package com.tencent.pad.qq.apps.qqmarket.datasource;

import acs.ResGetSoftDetail;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.MSG_Constant;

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
		case MSG_Constant.MSG_HTTP_EXCEPTION:
		case MSG_Constant.MSG_getSeverError:
			if (dataSource.listener != null) {
				dataSource.listener.onError(msg.arg1, (String)msg.obj, null);
			}
			break;

		case MSG_Constant.MSG_getSoftDetail:
			dataSource.detail = (ResGetSoftDetail)msg.obj;
			
			if (dataSource.listener != null) {
				dataSource.listener.onDetailLoaded();
			}
		default:
			break;
		}
	}
	
}
