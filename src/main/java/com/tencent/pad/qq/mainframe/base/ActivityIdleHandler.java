/*
 * Calls the activity's onLayoutReady the first time the message queue goes idle; returning false
 * unregisters the handler after that one run.
 */
package com.tencent.pad.qq.mainframe.base;

import android.os.MessageQueue;

class ActivityIdleHandler implements MessageQueue.IdleHandler {
	final QQHDBaseActivity activity;

	ActivityIdleHandler(QQHDBaseActivity activity) {
		this.activity = activity;
	}

	public boolean queueIdle() {
		this.activity.onLayoutReady();
		return false;
	}
}
