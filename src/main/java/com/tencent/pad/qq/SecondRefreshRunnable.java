package com.tencent.pad.qq;

class SecondRefreshRunnable
  implements Runnable
{
  final QQMainActivity activity;
  
  SecondRefreshRunnable(QQMainActivity paramQQMainActivity)
  {
    this.activity = paramQQMainActivity;
  }
  
  public void run()
  {
    this.activity.setAdjustResizeInput();
  }
}
