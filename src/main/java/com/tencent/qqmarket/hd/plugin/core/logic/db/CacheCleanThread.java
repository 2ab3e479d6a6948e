/*
 * Runs cleanup off the caller's thread: once started, run passes the market cache folder resolved
 * by FileUtils.getStorePath, then the APK download folder, to FileUtils.clearnSubFiles.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.db;

import com.tencent.qqmarket.hd.plugin.core.logic.controller.ApkDownloadManager;
import com.tencent.qqmarket.hd.plugin.core.utils.FileUtils;

// Empties the market cache folder and the APK download folder.
class CacheCleanThread extends Thread
{
  final DBHelper helper;

  CacheCleanThread(DBHelper helper)
  {
    this.helper = helper;
  }

  @Override
  public void run()
  {
    FileUtils.clearnSubFiles(FileUtils.getStorePath("/Tencent/QQHD/Plugin/Market/Cache/"));
    FileUtils.clearnSubFiles(ApkDownloadManager.getApkDownloadPath());
  }
}
