/*
 * Receives each task's outcome from the loader threads: an exception, a finished download, or a
 * nonzero failure code from downloadTask.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel.resmodel;

public abstract interface ResLoadListener
{
  public abstract void onLoadError(ResTask task, Exception exception);
  
  public abstract boolean onDownloadComplete(ResTask task);
  
  public abstract boolean onLoadFailedWithCode(ResTask task, int code);
}
