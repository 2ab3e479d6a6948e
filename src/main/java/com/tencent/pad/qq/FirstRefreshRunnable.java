package com.tencent.pad.qq;

class FirstRefreshRunnable
  implements Runnable
{
  final QQMainActivity activity;
  
  FirstRefreshRunnable(QQMainActivity paramQQMainActivity)
  {
    this.activity = paramQQMainActivity;
  }
  
  public void run()
  {
    this.activity.setAdjustResizeInput();
  }
}
