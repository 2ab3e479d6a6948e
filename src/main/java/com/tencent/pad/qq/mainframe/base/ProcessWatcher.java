/*
 * Keeps a static flag set from processStatusChanged broadcasts. QQHDBaseActivity sends true when
 * resumed, and QQHDBaseRemoteActivity sends false when resumed and true when finishing.
 * isInMainProcess reads the latest value.
 */
package com.tencent.pad.qq.mainframe.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ProcessWatcher extends BroadcastReceiver {
  public ProcessWatcher() {
  }

  public static final boolean isInMainProcess() {
    return mIsInMainProcess;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // Other actions are ignored, and a broadcast without the extra counts as true.
    if("com.tencent.hd.qq.ProcessWatcher.processStatusChanged".equals(intent.getAction()))
      mIsInMainProcess = intent.getBooleanExtra("is_in_main_process", true);
  }

  public static final String BROADCAST_ACTION_PROCESS_STATUS_CHANGED = "com.tencent.hd.qq.ProcessWatcher.processStatusChanged";
  public static final String EXTRA_IS_IN_MAINPROCESS = "is_in_main_process";
  /**
   * Starts false and stays so until a broadcast is received; being static, it is shared by
   * everything in the process.
   */
  private static boolean mIsInMainProcess = false;
}
