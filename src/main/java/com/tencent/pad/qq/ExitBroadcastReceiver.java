package com.tencent.pad.qq;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

public final class ExitBroadcastReceiver
  extends BroadcastReceiver
{
  // Kills every process of the app except the one that sent the exit broadcast.
  public void onReceive(Context context, Intent intent)
  {
    if ("com.tencent.hd.qq.ACTION.exitQQHD".equals(intent.getAction()))
    {
      int senderPid = intent.getIntExtra("extra_main_process_id", 0);
      int myPid = Process.myPid();
      if (senderPid != myPid) {
        Process.killProcess(myPid);
      }
    }
  }
}
