package com.tencent.qqmarket.hd.plugin.core.logic.download;

import android.os.Handler;

/**
 *	文件下载Engine的回调监听接口
 */
public interface IFileDownloadListener {
	
	// 该条Case被取消
	public void onCancel(String caseName);

	// 状态改变
	public void onStateChanged(String caseName, int state);

	// 下载进度
	public void onProgress(String caseName, int totalSize, int downloadedSize);

	// 下载完成
	public void onComplete(String caseName, byte[] buf);

	//返回总时间
	public void onElapsed(String caseName, long elapsedTime);
	
	// 当前子包保存完毕 
	public void onChunkSaved(String caseName, int length, long startTime,long endTime);
	
	// 当前子包返回
	public void onChunkData(String caseName, byte[] buf);
	
	// 当前子包需要存储
	public void onSaveData(String caseName, byte[] buf);
	
	// 错误返回
	public void onErrorWithData(String caseName, byte[] buf, int retCode,
			String errorMessage);
	// 返回
	public void onResultWithData(String caseName, byte[] buf, Handler handler);

	// 错误返回
	public void onResult(String caseName, int errorCode, String strMsg,
			Handler handler);
	
	// 开始下载时间回调 
	public void onStartTime(String caseName, long time);

	// 结束下载时间回调 
    public void onEndTime(String caseName, long time);
	
}
