/*
 * Runnable that loads the ad configuration for the current uin through SessionManager, using the
 * application context, unless the main activity's finishCalled flag is already set.
 */
package com.tencent.pad.qq;

import com.tencent.padqq.global.SessionManager;

class SessionStartRunnable
  implements Runnable
{
  final QQMainActivity activity;
  
  SessionStartRunnable(QQMainActivity activity)
  {
    this.activity = activity;
  }
  
  public void run()
  {
    if (!this.activity.finishCalled) {
      SessionManager.getInstance().loadAdConfig(this.activity.getApplicationContext(), QQ3.getInstance().getUin());
    }
  }
}
