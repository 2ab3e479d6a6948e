/*
 * Keeps one partial wake lock, created on the first acquire and reused after that. Both methods
 * are synchronized, so threads never race on creating or releasing it.
 */
package com.tencent.qphone.base.kernel;

import android.content.Context;
import android.os.PowerManager;

/**
 * A partial wake lock held while a connection is opened on a sleeping network.
 */
class WakeLockHelper
{
  private Context context;
  private PowerManager.WakeLock wakeLock;

  WakeLockHelper(Context context)
  {
    this.context = context;
  }

  synchronized void acquire()
  {
    if (this.wakeLock == null)
      this.wakeLock = ((PowerManager)this.context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "msf:conn");
    if (!this.wakeLock.isHeld())
      this.wakeLock.acquire(30000L);
  }

  synchronized void release()
  {
    if ((this.wakeLock != null) && (this.wakeLock.isHeld()))
      this.wakeLock.release();
  }
}
