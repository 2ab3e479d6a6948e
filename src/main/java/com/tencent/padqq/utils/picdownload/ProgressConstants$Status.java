package com.tencent.padqq.utils.picdownload;

/**
 * 发送状态
 */
public class ProgressConstants$Status {
	/**
	 * 0 -- 开始
	 */
	public final static int START = 0;
	/**
	 * 1 -- 执行中
	 */
	public final static int ONGOING = 1;
	/**
	 * 2 -- 结束
	 */
	public final static int END = 2;

	/**
	 * 3 -- 失败
	 */
	public final static int FAILED = 3;

}
