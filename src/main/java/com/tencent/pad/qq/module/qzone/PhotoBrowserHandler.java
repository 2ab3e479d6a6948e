/*
 * Handles the photo browser's messages: one code reloads the photos, and another replaces the grid
 * with a no-photo layout.
 */
package com.tencent.pad.qq.module.qzone;

import android.os.Message;
import android.view.LayoutInflater;

class PhotoBrowserHandler extends QzoneCustomedHandler {
  final QZonePhotoBrowser activity;
  PhotoBrowserHandler(QZonePhotoBrowser activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
    case 401: {
      activity.loadPhotos();
      break;
    }
    case 903:
      final LayoutInflater padQQInflater = LayoutInflater
          .from(activity.context);
      // The grid, its adapter, the single view, the switch listener and the grid flag are cleared
      // first. The placeholder is then added filling the container, with -1 as MATCH_PARENT for
      // both sizes.
      activity.container.removeView(activity.gridRoot);
      activity.gridRoot = null;
      activity.switchButton.setOnClickListener(null);
      activity.gridAdapter = null;
      activity.singleView = null;
      activity.gridEnabled = false;
      activity.container.addView(padQQInflater.inflate(
          R.layout.qz_photo_no_photo, null), -1, -1);
      break;
    default:
      break;
    }
  }
}
