/*
 * Kills the current process when run; the stored activity is never read.
 */
package com.tencent.pad.qq.module.qzone;

class MultiSelectKillRunnable implements Runnable {
  final QZoneMultiSelectActivity activity;
  MultiSelectKillRunnable(QZoneMultiSelectActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    android.os.Process.killProcess(android.os.Process.myPid());
  }
}
