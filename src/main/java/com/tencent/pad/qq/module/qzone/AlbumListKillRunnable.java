/*
 * Kills the current process when run; run never reads the stored activity.
 */
package com.tencent.pad.qq.module.qzone;

import android.os.Process;

class AlbumListKillRunnable implements Runnable {
  final QZoneLocalAlbumListActivity activity;
  AlbumListKillRunnable(QZoneLocalAlbumListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    Process.killProcess(Process.myPid());
  }
}
