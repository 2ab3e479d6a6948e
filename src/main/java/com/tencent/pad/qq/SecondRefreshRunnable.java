/*
 * Runnable that calls setAdjustResizeInput on the main activity each time it runs.
 */
package com.tencent.pad.qq;

class SecondRefreshRunnable
  implements Runnable
{
  final QQMainActivity activity;
  
  SecondRefreshRunnable(QQMainActivity activity)
  {
    this.activity = activity;
  }
  
  public void run()
  {
    this.activity.setAdjustResizeInput();
  }
}
