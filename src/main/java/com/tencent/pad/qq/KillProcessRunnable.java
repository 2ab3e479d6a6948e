/*
 * Runnable that kills the process it runs in, by passing its own pid to Process.killProcess.
 */
package com.tencent.pad.qq;

import android.os.Process;

class KillProcessRunnable
  implements Runnable
{
  final UserEducationActivity activity;
  
  KillProcessRunnable(UserEducationActivity activity)
  {
    this.activity = activity;
  }
  
  public void run()
  {
    Process.killProcess(Process.myPid());
  }
}
