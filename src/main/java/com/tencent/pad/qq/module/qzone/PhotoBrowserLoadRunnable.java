/*
 * Builds the album cover bitmap, squared to the title height, and sends it to the activity's
 * handler as msg.obj with what 0. An album with no pictures uses the bundled default picture.
 * Otherwise the cover URL is fetched through ImageLoader.
 */
package com.tencent.pad.qq.module.qzone;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import com.tencent.pad.qq.module.qzone.qzone.hd.ImageLoader;
import com.tencent.padqq.utils.Tools;

class PhotoBrowserLoadRunnable implements Runnable {
  final QZonePhotoBrowser activity;
  PhotoBrowserLoadRunnable(QZonePhotoBrowser activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // 加载封面图片
    Bitmap bitmap = null;
    if (activity.album.picCount <= 0) {
      Bitmap emptyBmp = BitmapFactory.decodeResource(
          activity.context.getResources(),
          R.drawable.qz_photo_item_defaultpic);
      bitmap = Tools.getSquareBitmap(emptyBmp, activity.titleHeight);
    } else {
      ImageLoader.AsycBitmap asyc = ImageLoader.getImage(activity.album.picUrl,
          false);
      // Only result 0 uses the fetched bitmap; any other result leaves bitmap null, so no message
      // is sent and the cover stays as it was.
      if (asyc.result == 0) {
        bitmap = asyc.bitmap;
        bitmap = Tools.getSquareBitmap(bitmap, activity.titleHeight);

      }
    }
    if (bitmap != null) {
      // Message.obtain takes a message from the shared pool instead of allocating one.
      Message msg = Message.obtain();
      msg.obj = bitmap;
      msg.what = 0;
      activity.handler.sendMessage(msg);
    }
  }
}
