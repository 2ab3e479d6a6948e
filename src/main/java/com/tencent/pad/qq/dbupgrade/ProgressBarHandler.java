/*
 * Handler bound to a given looper that moves a progress bar to the value sent in each message.
 */
package com.tencent.pad.qq.dbupgrade;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ProgressBar;

final class ProgressBarHandler extends Handler {
	final ProgressBar progressBar;
	
	ProgressBarHandler(Looper looper, ProgressBar progressBar) {
		super(looper);
		this.progressBar = progressBar;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// The progress value travels in msg.what, as sent by sendEmptyMessage.
		progressBar.setProgress(msg.what);
	}
};
