/*
 * Runs on the UI thread through View.post. It caches a decoded cover in the activity's photoMap
 * under its path as a soft reference and shows it; a null bitmap leaves the default image.
 */
package com.tencent.pad.qq.module.qzone;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;

class AlbumThumbSetTask implements Runnable {
  final AlbumThumbLoadTask task;
  final Bitmap bitmap;
  AlbumThumbSetTask(AlbumThumbLoadTask task, Bitmap bitmap) {
    this.task = task;
    this.bitmap = bitmap;
  }

  @Override
  public void run() {
    if (bitmap != null) {
      if (task.adapter.activity.photoMap != null)
        task.adapter.activity.photoMap.put(task.path,
            new SoftReference(bitmap));
      task.holder.thumb.setImageBitmap(bitmap);
    }
  }
}
