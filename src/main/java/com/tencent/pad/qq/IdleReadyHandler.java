/*
 * Idle handler that sets the main activity's backToDesktopEnabled flag the first time its message
 * queue goes idle; returning false removes it after that single run.
 */
package com.tencent.pad.qq;

import android.os.MessageQueue;

class IdleReadyHandler
  implements MessageQueue.IdleHandler
{
  final QQMainActivity mainActivity;
  
  IdleReadyHandler(QQMainActivity mainActivity)
  {
    this.mainActivity = mainActivity;
  }
  
  public boolean queueIdle()
  {
    this.mainActivity.backToDesktopEnabled = true;
    return false;
  }
}
