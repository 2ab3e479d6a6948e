package com.tencent.pad.qq.module.ptt;

/**
 * Callbacks for recording progress, limits and errors. Elapsed times are in milliseconds.
 */
public abstract interface Ptt$OnPTTRecorderStatusListener
{
  public abstract void onError(int what, int extra);

  public abstract void onMaxDuration(int duration);

  public abstract void onMaxDurationReached(long value);

  public abstract void onProgress(int elapsed, int amplitude);
}
