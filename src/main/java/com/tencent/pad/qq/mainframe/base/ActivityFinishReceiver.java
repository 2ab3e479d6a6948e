/*
 * Finishes the activity passed to the constructor whenever any broadcast reaches this receiver,
 * and prints, rather than rethrows, any exception that finish throws.
 */
package com.tencent.pad.qq.mainframe.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ActivityFinishReceiver extends BroadcastReceiver {

	ActivityFinishReceiver(QQHDBaseActivity activity) {

		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent) {
		try {
			this.activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final QQHDBaseActivity activity;
}
