package com.tencent.pad.qq.module.qzone.qzone.datamodel.resmodel;

/**
 * Callbacks a worker uses to report the outcome of each task.
 */
public abstract interface ResLoadListener
{
  public abstract void onLoadError(ResTask paramResTask, Exception paramException);
  
  public abstract boolean onDownloadComplete(ResTask paramResTask);
  
  public abstract boolean onLoadFailedWithCode(ResTask paramResTask, int paramInt);
}
