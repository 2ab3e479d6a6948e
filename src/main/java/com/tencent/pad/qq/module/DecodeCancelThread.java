package com.tencent.pad.qq.module;

import android.graphics.BitmapFactory;

/**
 * Cancels a bitmap decode that still runs after the timeout; the decode then returns null.
 */
class DecodeCancelThread extends Thread
{
  private static final long TIMEOUT = 20000L;
  private final BitmapFactory.Options options;

  DecodeCancelThread(String name, BitmapFactory.Options options)
  {
    super(name);
    this.options = options;
    setDaemon(true);
  }

  @Override
  public void run()
  {
    try
    {
      Thread.sleep(TIMEOUT);
    }
    catch (InterruptedException e)
    {
      return;
    }
    this.options.requestCancelDecode();
  }
}
