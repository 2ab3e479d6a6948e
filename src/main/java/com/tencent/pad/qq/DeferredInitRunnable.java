package com.tencent.pad.qq;

class DeferredInitRunnable
  implements Runnable
{
  final QQMainActivity activity;
  
  DeferredInitRunnable(QQMainActivity paramQQMainActivity)
  {
    this.activity = paramQQMainActivity;
  }
  
  public void run()
  {
    if (!this.activity.checkFirstLaunchGuide()) {
      this.activity.onShareComplete();
    }
  }
}
