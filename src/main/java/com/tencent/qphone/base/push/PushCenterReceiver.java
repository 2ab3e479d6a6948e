/*
 * Connects platform events to the push polling. Alarm broadcasts, resumed connections and closed
 * connections with network available each wake RegisterPushCenter's query thread, and incoming
 * service messages are handed to RegisterPushCenter.dispatchPushMsg.
 */
package com.tencent.qphone.base.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.tencent.qphone.base.kernel.IPushCenter;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.QLog;
import com.tencent.qphone.base.util.Utils;

public class PushCenterReceiver extends BroadcastReceiver implements IPushCenter {
	private static String logTag = "PushStat";
	private static final BroadcastReceiver screenReceiver = new ScreenStateReceiver();
	String actionName = ""; // 闹钟定时器action
	String deviceInfo = "";

	@Override
	public void init() {
		this.deviceInfo = Build.MODEL + "|" + Build.VERSION.RELEASE;
		Context context = BaseApplication.getContext();
		// scheduleAlarm builds its broadcast from this same actionName, so init must run first or
		// the alarm intent will not match this filter.
		actionName = Utils.getProcessName(context) + "_"
				+ this.getClass().hashCode();
		IntentFilter filter = new IntentFilter();
		filter.addAction(actionName);
		context.registerReceiver(this, filter);

		IntentFilter sfilter = new IntentFilter();
		sfilter.addAction(Intent.ACTION_SCREEN_ON);
		sfilter.addAction(Intent.ACTION_SCREEN_OFF);
		// Screen on and off broadcasts go to a separate shared receiver, not to this one.
		context.registerReceiver(screenReceiver, sfilter);
	}

	public void onConnOpened() {
	}

	public void onConnClosed() {
		// On a close, the query thread is woken only when the network is reported available.
		if (BaseApplication.isNetSupport()) {
			RegisterPushCenter.wakeQueryThread();
		}
	}
	
	@Override
	public void onConnSuspended() {
	}
	
	@Override
	public void onConnResumed() {
		RegisterPushCenter.wakeQueryThread();
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		QLog.d(logTag, 4, "alarm receive " + intent);
		RegisterPushCenter.wakeQueryThread();
	}

	@Override
	public void onFromServiceMsg(FromServiceMsg rspMsg) {
		RegisterPushCenter.dispatchPushMsg(rspMsg);
	}

}
