/*
 * Applies a scaled thumbnail on the UI thread. If decoding returned null, it touches neither the
 * ImageView nor photoCache, so the placeholder stays and the next getView for that path posts a
 * new load.
 */
package com.tencent.pad.qq.module.qzone;

import android.graphics.Bitmap;

class ThumbnailNullSafeRunnable implements Runnable {
   ThumbnailNullSafeRunnable(ThumbnailLoadRunnable task, Bitmap bitmap) {
      this.task = task;
      this.bitmap = bitmap;
   }

   final ThumbnailLoadRunnable task;
   final Bitmap bitmap;

   @Override
   public void run() {
      if (bitmap != null) {
         task.imageView.setImageBitmap(bitmap);
         task.adapter.activity.photoCache.put(task.path, bitmap);
      }
   }
}
