package com.tencent.pad.qq;

import android.os.Process;

class KillProcessRunnable
  implements Runnable
{
  final UserEducationActivity activity;
  
  KillProcessRunnable(UserEducationActivity paramUserEducationActivity)
  {
    this.activity = paramUserEducationActivity;
  }
  
  public void run()
  {
    Process.killProcess(Process.myPid());
  }
}
