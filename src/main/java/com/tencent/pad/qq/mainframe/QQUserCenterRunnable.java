/*
 * Runnable whose run hands off to the owner's onScheduledRun, keeping no state.
 */
package com.tencent.pad.qq.mainframe;

class QQUserCenterRunnable
  implements Runnable
{
  final QQUserCenter owner;

  QQUserCenterRunnable(QQUserCenter owner)
  {
    this.owner = owner;
  }

  @Override
  public void run()
  {
    this.owner.onScheduledRun();
  }
}
