package com.tencent.pad.qq.apps.qqlive.qqlivehd;

/**
 * Callback invoked when the player finishes.
 */
public abstract interface PlayerActivity$OnFinishListener
{
  public abstract void onFinish();
}
