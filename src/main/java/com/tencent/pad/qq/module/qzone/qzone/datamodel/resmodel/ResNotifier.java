/*
 * Callback for a caller waiting on a task: one method for when the task's result is ready and one
 * for when loading fails with an exception.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel.resmodel;

public abstract interface ResNotifier
{
  public abstract boolean onTaskReady(ResTask task);
  
  public abstract void onTaskError(ResTask task, Exception exception);
}
