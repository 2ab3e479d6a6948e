/*
 * Holds one download task's metadata and progress as a mutable object. Most fields are public and
 * can be set directly or through setters that return the same instance, so calls chain. Only the
 * task state is private, and it is read and written under the instance lock, so a setState on one
 * thread is seen by getState on another; the other fields carry no such guarantee.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.struct;

public class DownloadInfo {
	/**
	 * State codes for setState; nothing here checks them, so any int is accepted. They run from 0
	 * to 6, with deleted set apart at 999.
	 */
	public static final int STATE_COMPLE = 3;
	public static final int STATE_DELETED = 999;
	public static final int STATE_DOWNLOADING = 1;
	public static final int STATE_DOWNLOAD_FAILED = 4;

	public static final int STATE_INSTALL_SUCCESS = 5;
	public static final int STATE_PAUSE = 2;
	public static final int STATE_STOPPING = 6; // 正在停止中..
	public static final int STATE_WAITTING = 0;

	/**
	 * 应用程序名称
	 */
	public String name = "";
	/**
	 * 存储路径
	 */
	public String filePath = "";
	/**
	 * 下载地址
	 */
	public String url = "";
	/**
	 * 文件MD5
	 */
	public String fileMd5 = "";
	/**
	 * 文件版本号
	 */
	public String versionName = "";
	/**
	 * 版本号
	 */
	public int versionCode = 0;
	/**
	 * 优先级
	 */
	public byte priority;
	/**
	 * 文件大小
	 */
	public long fileSize = 0;
	/**
	 * 下载进度
	 */
	public int progress = 0;
	/**
	 * 错误码
	 */
	public int errorCode = 0;
	/**
	 * 重试次数
	 */
	public int retryCount = 0;

	/**
	 * 资源类型
	 */
	public int sourceType;

	/**
	 * 资源位置
	 */
	public int sourcePosition = 0;
	/**
	 * 二级位置
	 */
	public int subPosition = 0;

	/**
	 * 备注
	 */
	public String remark = "";

	/**
	 * 任务分类
	 */
	public int taskType;

	/**
	 * 启动时间
	 */
	public long startTime;
	/**
	 * 结束时间
	 */
	public long endTime;

	/**
	 * 下载信息页面Id
	 */
	public PageNo pageNo = PageNo.UNKNOWN;

	/**
	 * appId;
	 */
	public String appId;

	public String extra = "";

	public String tag = "";// 共通参数tag

	public int flag = 0;// 额外标记

	public int resultCode;// 当前任务的结果码

	private int state;

	/**
	 * @return the state
	 */
	public synchronized int getState() {
		return this.state;
	}

	/**
	 * Returns this, so a task can be built in one chain, such as new
	 * DownloadInfo().setName(n).setUrl(u).setFileSize(1024).
	 */
	public DownloadInfo setFileSize(long fileSize) {
		this.fileSize = fileSize;
		return this;
	}

	public DownloadInfo setName(String name) {
		this.name = name;
		return this;
	}

	/**
	 * @param state
	 *            the state to set
	 */
	public synchronized void setState(int state) {
		this.state = state;
	}

	public int getSourcePosition() {
		return this.sourcePosition;
	}

	public DownloadInfo setSourcePosition(int sourcePosition) {
		this.sourcePosition = sourcePosition;
		return this;
	}

	public DownloadInfo setFilePath(String filePath) {
		this.filePath = filePath;
		return this;
	}

	public int getSubPosition() {
		return this.subPosition;
	}

	public DownloadInfo setSubPosition(int subPosition) {
		this.subPosition = subPosition;
		return this;
	}

	public DownloadInfo setUrl(String url) {
		this.url = url;
		return this;
	}

	public DownloadInfo setVersionCode(int versionCode) {
		this.versionCode = versionCode;
		return this;
	}

	public DownloadInfo setFileMd5(String fileMd5) {
		this.fileMd5 = fileMd5;
		return this;
	}

	public String getName() {
		return this.name;
	}

	/**
	 * Stored as given; nothing here clamps it to any range.
	 */
	public DownloadInfo setProgress(int progress) {
		this.progress = progress;
		return this;
	};

	public DownloadInfo setVersionName(String versionName) {
		this.versionName = versionName;
		return this;
	};

	public String getFilePath() {
		return this.filePath;
	};

	public int getVersionCode() {
		return this.versionCode;
	}

	/**
	 * errorCode and retryCount are plain ints starting at 0; retryCount is only replaced here,
	 * never incremented.
	 */
	public DownloadInfo setErrorCode(int errorCode) {
		this.errorCode = errorCode;
		return this;
	}

	/**
	 * appId is the only string field with no initial value, so getAppId returns null until one of
	 * the two setters runs.
	 */
	public DownloadInfo setAppId(String appId) {
		this.appId = appId;
		return this;
	};

	public long getFileSize() {
		return this.fileSize;
	}

	/** The ids the pages pass go in as text. */
	public DownloadInfo setAppId(int appId) {
		// Converts to decimal text, so 42 is stored as "42" and read back as a String.
		this.appId = String.valueOf(appId);
		return this;
	}

	public DownloadInfo setRetryCount(int retryCount) {
		this.retryCount = retryCount;
		return this;
	};

	public DownloadInfo setRemark(String remark) {
		this.remark = remark;
		return this;
	}

	public int getProgress() {
		return this.progress;
	}

	public int getErrorCode() {
		return this.errorCode;
	}

	public int getRetryCount() {
		return this.retryCount;
	}

	public String getUrl() {
		return this.url;
	}

	public String getFileMd5() {
		return this.fileMd5;
	}

	public String getVersionName() {
		return this.versionName;
	}

	public String getAppId() {
		return this.appId;
	}

	public String getRemark() {
		return this.remark;
	}
}
