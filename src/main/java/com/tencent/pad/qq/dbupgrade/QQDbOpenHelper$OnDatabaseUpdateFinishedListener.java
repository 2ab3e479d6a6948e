package com.tencent.pad.qq.dbupgrade;

/**
 *  数据库更新完成后的接口以供上层回调.
 */
public abstract interface QQDbOpenHelper$OnDatabaseUpdateFinishedListener
{
  /**
   * success is true only if the update finished without error.
   */
  public abstract void onUpdateFinished(boolean success);
}
