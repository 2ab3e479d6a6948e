/*
 * Translates upgrade progress into the shared counter QQDbOpenHelper.mCurrent and posts each new
 * value as an empty message to QQDbOpenHelper.mProgressHandler when that handler exists. begin
 * fixes a window that starts at the counter's current value and spans max steps, and both update
 * methods keep the counter inside that window.
 */
package com.tencent.pad.qq.dbupgrade;

final class DbUpgradeProgress implements ProgressNotifier {
	private int maxProgress;
	private int startProgress;
	private int endProgress;
	
	@Override
	public void begin(int max)
	{
		maxProgress = max;
		startProgress = QQDbOpenHelper.mCurrent;
		// For example, a counter at 30 and begin(100) give a window from 30 to 130.
		endProgress = startProgress + maxProgress;
	}
	
	@Override
	public void setProgress(int current)
	{
		// The value is first capped at max, then shifted by the start. With start 30 and max 100,
		// setProgress(150) yields 130.
		QQDbOpenHelper.mCurrent = (current < maxProgress ? current : maxProgress);
		QQDbOpenHelper.mCurrent += startProgress;
		
		if (QQDbOpenHelper.mProgressHandler != null)
			QQDbOpenHelper.mProgressHandler.sendEmptyMessage(QQDbOpenHelper.mCurrent);
	}
	
	@Override
	public void increment(int count)
	{
		QQDbOpenHelper.mCurrent += count;
		// Increments add onto the counter but never pass the window end.
		QQDbOpenHelper.mCurrent = (QQDbOpenHelper.mCurrent > endProgress ? endProgress : QQDbOpenHelper.mCurrent);
		
		if (QQDbOpenHelper.mProgressHandler != null)
			QQDbOpenHelper.mProgressHandler.sendEmptyMessage(QQDbOpenHelper.mCurrent);
	}
};
