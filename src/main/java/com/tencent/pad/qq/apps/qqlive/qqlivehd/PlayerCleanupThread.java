/*
 * Calls onFinish on the activity's controllerInfo and then its controllerPad, off the UI thread.
 * An IllegalStateException from the first call skips the second and is only printed.
 */
package com.tencent.pad.qq.apps.qqlive.qqlivehd;

class PlayerCleanupThread extends Thread
{
  PlayerCleanupThread(PlayerActivity playerActivity, String name)
  {
    super(name);
    this.playerActivity = playerActivity;
  }

  final PlayerActivity playerActivity;

  public void run()
  {
    try
    {
      this.playerActivity.controllerInfo.onFinish();
      this.playerActivity.controllerPad.onFinish();
      return;
    }
    catch (IllegalStateException e)
    {
      e.printStackTrace();
    }
  }
}
