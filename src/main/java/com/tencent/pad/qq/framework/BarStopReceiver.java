/*
 * Stops the owning QQBarService2 whenever a broadcast reaches it; the intent's action is not
 * checked.
 */
package com.tencent.pad.qq.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BarStopReceiver extends BroadcastReceiver{
	
	final QQBarService2 service;
	
	BarStopReceiver(QQBarService2 service) {
		super();
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		service.stopSelf();
	}

}
