/*
 * Runnable that asks the core service, reached through QQAppProxy, to check for an upgrade; any
 * exception is printed and swallowed so the thread that runs it keeps going.
 */
package com.tencent.pad.qq;

import com.tencent.padqq.app.process.QQAppProxy;

class CheckUpgradeTask
  implements Runnable
{
  final QQ3 app;
  
  CheckUpgradeTask(QQ3 app)
  {
    this.app = app;
  }
  
  public void run()
  {
    try
    {
      QQAppProxy.QQCore.getService().checkUpgrade();
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
