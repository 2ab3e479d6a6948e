/*
 * Deferred task that stores one prepared launch record through RecordStore, but only if the owning
 * UserActionRecord module is still enabled when the task finally runs.
 */
package com.tencent.feedback;

import android.content.Context;

import com.tencent.feedback.data.FeedbackRecord;
import com.tencent.feedback.record.RecordStore;
import com.tencent.feedback.common.ELog;

final class AppLaunchedEventTask implements Runnable {

	private Context context;
	private FeedbackRecord recordBean;
	private UserActionRecord record;
	
	
	AppLaunchedEventTask(UserActionRecord record, Context context, FeedbackRecord recordBean) {
		this.record = record;
		this.context = context;
		this.recordBean = recordBean;
	}
	
	public final void run() {
		
		// Checked at run time rather than when scheduled, so a module disabled during the delay
		// drops the record.
		if(record.isEnableModule()) {
			ELog.info("UserActionRecord insert launched event");
			RecordStore.insertRecord(context, recordBean);
		}
	}
}
