package com.tencent.pad.qq;

/**
 * Works out the score off the UI thread: the full mark less the marks each device trait costs,
 * then stores it with the time it was taken.
 */
class BenchmarkScoreThread extends Thread {

	final BenchmarkForFunActivity activity;

	BenchmarkScoreThread(BenchmarkForFunActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.score = BenchmarkForFunActivity.TOTAL_FULL_MARK + activity.getCpuScore()
				+ activity.getSdkScore() + activity.getCameraScore()
				+ activity.getScreenSizeScore() + activity.getResolutionScore()
				+ activity.getMultitouchScore() + activity.getLocaleScore()
				+ activity.getNetworkScore() + activity.getMemoryScore()
				+ activity.getRandomScore();
		activity.saveResult();
	}
}
