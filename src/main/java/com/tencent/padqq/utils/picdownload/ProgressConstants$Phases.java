package com.tencent.padqq.utils.picdownload;

/**
 * 执行阶段
 */
public class ProgressConstants$Phases {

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
