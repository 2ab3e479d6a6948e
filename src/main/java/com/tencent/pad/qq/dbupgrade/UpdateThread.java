/*
 * Background thread that runs the database upgrade steps in order, then posts an UpdateFinishTask
 * through QQDbOpenHelper.mProgressHandler. That task closes the dialog and reports the result on
 * the handler's thread.
 */
package com.tencent.pad.qq.dbupgrade;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

final class UpdateThread extends Thread {
	final boolean needsUpdateTo16;
	final Context context;
	final ProgressBar progressBar;
	final Dialog progressDialog;
	final QQDbOpenHelper.OnDatabaseUpdateFinishedListener listener;
	
	UpdateThread(
			boolean needsUpdateTo16,
			Context context,
			ProgressBar progressBar,
			Dialog progressDialog,
			QQDbOpenHelper.OnDatabaseUpdateFinishedListener listener)
	{
		this.needsUpdateTo16 = needsUpdateTo16;
		this.context = context;
		this.progressBar = progressBar;
		this.progressDialog = progressDialog;
		this.listener = listener;
	}
	
	@Override
	public void run() {
    	boolean bResult = true;
    	
    	// The step to 16 runs only when requested, and the step to 17 runs only if the earlier
    	// step did not fail.
    	if (needsUpdateTo16)
    		bResult = QQDbOpenHelper.updateTo16(context, progressBar, QQDbOpenHelper.mProgressHandler);
    	
    	if (bResult)
    		bResult = QQDbOpenHelper.updateTo17(context, progressBar, QQDbOpenHelper.mProgressHandler);
    			
		// The upgraded marker is written whether or not the steps succeeded.
		QQDbOpenHelper.setHasUpdatedTo17Plus(context);
    	
    	final boolean finalResult = bResult;
    	
    	// The handler must be set before the thread starts, since it is dereferenced here without
    	// a check.
    	QQDbOpenHelper.mProgressHandler.post(new UpdateFinishTask(this, finalResult));
	}
}
