package com.tencent.qphone.base.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A screen turned on wakes the push query thread, so a query due while asleep goes out now.
 */
class ScreenStateReceiver extends BroadcastReceiver
{
  @Override
  public void onReceive(Context context, Intent intent)
  {
    if (Intent.ACTION_SCREEN_ON.equals(intent.getAction()))
    {
      RegisterPushCenter.wakeQueryThread();
    }
  }
}
