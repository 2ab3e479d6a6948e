package com.tencent.pad.qq;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

public final class ExitBroadcastReceiver
  extends BroadcastReceiver
{
  // Kills every process of the app except the one that sent the exit broadcast.
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    if ("com.tencent.hd.qq.ACTION.exitQQHD".equals(paramIntent.getAction()))
    {
      int i = paramIntent.getIntExtra("extra_main_process_id", 0);
      int j = Process.myPid();
      if (i != j) {
        Process.killProcess(j);
      }
    }
  }
}
