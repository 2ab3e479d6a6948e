/*
 * Runnable that starts UserEducationActivity for a result with request code 7001 through
 * GlobalManager's activity, after clearing the flag set by setInOurActitity.
 */
package com.tencent.pad.qq;

import android.content.Intent;

import com.tencent.pad.qq.mainframe.GlobalManager;

class LaunchUserEducationRunnable
  implements Runnable
{
  final QQMainActivity activity;
  
  LaunchUserEducationRunnable(QQMainActivity activity)
  {
    this.activity = activity;
  }
  
  public void run()
  {
    Intent localIntent = new Intent(this.activity, UserEducationActivity.class);
    GlobalManager.setInOurActitity(false);
    GlobalManager.getInstance().startActivityForResult(localIntent, 7001);
  }
}
