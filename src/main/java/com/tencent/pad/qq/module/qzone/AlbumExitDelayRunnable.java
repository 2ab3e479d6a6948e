/*
 * Kills this app's own process when run; AlbumListExitClickListener posts it 500 ms after
 * finishing the album list.
 */
package com.tencent.pad.qq.module.qzone;

import android.os.Process;

class AlbumExitDelayRunnable implements Runnable {
  final AlbumListExitClickListener clickListener;
  AlbumExitDelayRunnable(AlbumListExitClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public void run() {
    Process.killProcess(Process.myPid());
  }
}
