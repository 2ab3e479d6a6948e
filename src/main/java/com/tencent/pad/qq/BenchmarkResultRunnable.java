package com.tencent.pad.qq;

import android.view.View;

/** Ends the start animation and shows the result, then has its screenshot taken. */
class BenchmarkResultRunnable implements Runnable {

	final BenchmarkForFunActivity activity;

	BenchmarkResultRunnable(BenchmarkForFunActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.animationView.setVisibility(View.GONE);
		activity.resultView.setVisibility(View.VISIBLE);
		activity.updateResult();
		activity.startCalcThread();
	}
}
