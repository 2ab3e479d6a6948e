/*
 * Runs on the UI thread after a small image has been decoded with a non-null result, and stores
 * the bitmap under the task's path so that later getView calls hit the cache.
 */
package com.tencent.pad.qq.module.qzone;

import android.graphics.Bitmap;

//为ImageView设置预览图，并放入缓存中
class ThumbnailApplyRunnable implements Runnable {
   ThumbnailApplyRunnable(ThumbnailLoadRunnable task, Bitmap bitmap) {
      this.task = task;
      this.bitmap = bitmap;
   }

   final ThumbnailLoadRunnable task;
   final Bitmap bitmap;

   @Override
   public void run() {
      task.imageView.setImageBitmap(bitmap);
      task.adapter.activity.photoCache.put(task.path, bitmap);
   }
}
