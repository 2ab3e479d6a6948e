package com.tencent.padqq.utils.picdownload;

/**
 * The phase and status values live in the nested Phases and Status classes.
 */
public interface ProgressConstants 
{

/**
 * 执行阶段
 */
public static class Phases {

	/**
	 * 0 -- 数据准备
	 */
	public final static int DATA_PREPARE = 0;
	/**
	 * 1 -- 上传
	 */
	public final static int UPLOADING = 1;
	/**
	 * 2 -- 下载
	 */
	public final static int DOWNLOADING = 2;
	/**
	 * 4 -- 后期处理
	 */
	public final static int POST_PROCESS = 4;
	/**
	 * 5 -- 中止
	 */
	public final static int ABORTED = 5;

}

/**
 * 发送状态
 */
public static class Status {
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
}
