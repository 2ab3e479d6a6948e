/*
 * Shows a Bitmap passed in msg.obj as the photo browser's cover image; any other payload is
 * ignored and msg.what is not checked.
 */
package com.tencent.pad.qq.module.qzone;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class PhotoBrowserImageHandler extends Handler {
  final QZonePhotoBrowser activity;
  PhotoBrowserImageHandler(QZonePhotoBrowser activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    if (msg.obj instanceof Bitmap) {
      activity.coverImage.setImageBitmap((Bitmap) msg.obj);
    }
  }
}
