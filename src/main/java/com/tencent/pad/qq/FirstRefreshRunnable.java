/*
 * Runnable that calls setAdjustResizeInput on the main activity each time it runs.
 */
package com.tencent.pad.qq;

class FirstRefreshRunnable
  implements Runnable
{
  final QQMainActivity activity;
  
  FirstRefreshRunnable(QQMainActivity activity)
  {
    this.activity = activity;
  }
  
  public void run()
  {
    this.activity.setAdjustResizeInput();
  }
}
