/*
 * Runnable that asks the main activity for its first-launch guide check and calls onShareComplete
 * only when that check returns false.
 */
package com.tencent.pad.qq;

class DeferredInitRunnable
  implements Runnable
{
  final QQMainActivity activity;
  
  DeferredInitRunnable(QQMainActivity activity)
  {
    this.activity = activity;
  }
  
  public void run()
  {
    if (!this.activity.checkFirstLaunchGuide()) {
      this.activity.onShareComplete();
    }
  }
}
