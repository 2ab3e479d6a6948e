package com.tencent.pad.qq.dbupgrade;

/**
 * 进度批示器。
 */
public interface ProgressNotifier {
	/**
	 * 设置总数量。
	 * @param nMax 总数量。
	 */
	void begin(int nMax);
	
	/**
	 * 设置进度（需要保证立刻更新 UI）。
	 * @param nCurrent 总进度。
	 */
	void setProgress(int nCurrent);
	
	/**
	 * 增加进度（无需保证立刻更新 UI）。
	 * @param nIncrease 增加的数量。
	 */
	void increment(int nIncrease);
}
