/*
 * Subject that registers ProgressObserver instances and sends them phase, status and
 * current-of-total progress.
 */
package com.tencent.msfqq2011.im.service.lbs;

public abstract interface ProgressObservable
{
  public abstract void addObserver(ProgressObserver observer);

  public abstract void removeObserver(ProgressObserver observer);

  public abstract void notifyProgress(int phase, int status, int current, int total);
}
