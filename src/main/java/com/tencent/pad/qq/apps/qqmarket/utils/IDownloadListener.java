/*
 * Callback contract for download progress updates and for delivery of a download's info record.
 */
package com.tencent.pad.qq.apps.qqmarket.utils;

import com.tencent.qqmarket.hd.plugin.core.logic.struct.DownloadInfo;

public interface IDownloadListener {
	public void onDownloadProgress(String cmd, int progress, int step);
	public void onDownloadInfo(DownloadInfo info);
}
