/*
 * Runs for the login activity: it opens the writable database first, then either migrates it,
 * passing the activity in as context and callback, or tells the activity to go on with its update
 * check.
 */
package com.tencent.pad.qq.login;

import com.tencent.pad.qq.dbupgrade.QQDbOpenHelper;
import com.tencent.pad.qq.dbupgrade.SQLiteManager;

class DbUpgradeTask implements Runnable {

	final QQLoginActivity activity;
	
	DbUpgradeTask(QQLoginActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void run() {
		
		//打开数据库，需要时升级到新数据库
		SQLiteManager.getWritableDatabase(activity);

		boolean isNeed = QQDbOpenHelper.isNeedUpdateTo17Plus(activity);
		if (isNeed) {
			QQDbOpenHelper.updateToNewDatabase(activity
					, QQDbOpenHelper.isNeedUpdateTo16Plus(activity), activity);
		} else {
			// Only reached when no migration is needed; the migration path does not call
			// checkUpdateAndRun here.
			activity.checkUpdateAndRun();
		}
	}
	
}
