/*
 * Receiver of progress reports: it is told when attached to an observable, then sent phase, status
 * and counts, optionally with a message.
 */
package com.tencent.msfqq2011.im.service.lbs;

public abstract interface ProgressObserver
{
  public abstract void onObservableAttached(ProgressObservable observable);

  public abstract void onProgress(int phase, int status, int current, int total);

  public abstract void onProgressWithMessage(int phase, int status, int current, int total, String message);
}
