/*
 * Starts loading the photos, then registers the activity as the click listener for the switch
 * button and for grid items.
 */
package com.tencent.pad.qq.module.qzone;

/**
 * 加载照片并设置点击监听
 */
class PhotoBrowserInitRunnable implements Runnable {
  final QZonePhotoBrowser activity;
  PhotoBrowserInitRunnable(QZonePhotoBrowser activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.loadPhotos();
    activity.switchButton.setOnClickListener(activity);
    activity.gridView.setOnItemClickListener(activity);
  }
}
