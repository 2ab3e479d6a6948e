/*
 * Idle handler that refreshes the global nav bar, if one exists, when the message queue goes idle.
 * Returning false from queueIdle removes it after that single run.
 */
package com.tencent.pad.qq.mainframe.base;

import android.os.MessageQueue;

import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.mainframe.QQNavBar;

class NavBarIdleHandler
  implements MessageQueue.IdleHandler
{
  final ActivityResultHandler resultHandler;

  NavBarIdleHandler(ActivityResultHandler resultHandler)
  {
    this.resultHandler = resultHandler;
  }

  @Override
  public boolean queueIdle()
  {
    QQNavBar localQQNavBar = GlobalManager.getInstance().getNavBar();
    if (localQQNavBar != null)
      localQQNavBar.refresh();
    return false;
  }
}
