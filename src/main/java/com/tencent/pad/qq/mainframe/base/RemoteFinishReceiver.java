/*
 * Finishes the remote activity only when the broadcast action is finishProcessOutside; every other
 * action is ignored.
 */
package com.tencent.pad.qq.mainframe.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RemoteFinishReceiver extends BroadcastReceiver {
	RemoteFinishReceiver(QQHDBaseRemoteActivity activity) {
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent) {
		if ("com.tencent.hd.qq.finishProcessOutside".equals(intent.getAction()))
			this.activity.finish();
	}

	final QQHDBaseRemoteActivity activity;
}
