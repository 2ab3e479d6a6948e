/*
 * Closes the describe activity, then kills the process 500 ms later through a posted
 * DelayedExitRunnable, so finish() is handled before the process ends.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.View;

/**
 * 相片标注结束
 */
class FinishAndExitClickListener implements View.OnClickListener {
	final QZonePhotoDescribeActivity activity;

	FinishAndExitClickListener(QZonePhotoDescribeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.handler.postDelayed(new DelayedExitRunnable(this), 500);
	}
}
