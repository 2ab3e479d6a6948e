/*
 * On the exit broadcast action, kills the current process unless its pid equals the
 * extra_main_process_id extra, so only the process named in that extra survives. A missing extra
 * reads as 0.
 */
package com.tencent.pad.qq.mainframe.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

final class ExitAppReceiver extends BroadcastReceiver {

	public void onReceive(Context context, Intent intent) {
		if ("com.tencent.hd.qq.ACTION.exitQQHD".equals(intent.getAction())) {
			int startProcessId = intent.getIntExtra(
					"extra_main_process_id", 0);

			int killProcessId = Process.myPid();

			if (startProcessId != killProcessId) {
				Process.killProcess(killProcessId);
			}
		}
	}
}
