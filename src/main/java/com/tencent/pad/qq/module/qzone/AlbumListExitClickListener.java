/*
 * Closes the album list by finishing the activity, then uses the activity's handler to run
 * AlbumExitDelayRunnable half a second later.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.View;

/**
 * 关闭相册列表
 */
class AlbumListExitClickListener implements View.OnClickListener {
  final QZoneLocalAlbumListActivity activity;
  AlbumListExitClickListener(QZoneLocalAlbumListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
    // kill the process after a short delay
    activity.handler.postDelayed(new AlbumExitDelayRunnable(this), 500);
  }
}
