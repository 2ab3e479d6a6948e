package com.tencent.pad.qq;

import android.view.View;

/**
 * Waits until the shown result has been drawn, then on the UI thread saves its screenshot for
 * sharing and offers the share button.
 */
class BenchmarkDelayThread extends Thread {

	private static final int DRAW_DELAY = 500;

	final BenchmarkForFunActivity activity;

	BenchmarkDelayThread(BenchmarkForFunActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(DRAW_DELAY);
		} catch (InterruptedException e) {
			return;
		}
		activity.handler.post(new Runnable() {
			public void run() {
				activity.imagePath = activity.saveScreenshot();
				activity.shareButton.setVisibility(View.VISIBLE);
			}
		});
	}
}
