/*
 * Runs on the album screen's worker thread. It decodes one bucket cover at the activity's
 * thumbnail size, then posts an AlbumThumbSetTask to the thumbnail view so the result is cached
 * and shown on the UI thread.
 */
package com.tencent.pad.qq.module.qzone;

import android.graphics.Bitmap;

class AlbumThumbLoadTask implements Runnable {
  final AlbumBucketAdapter adapter;
  final String path;
  final AlbumBucketViewHolder holder;
  AlbumThumbLoadTask(AlbumBucketAdapter adapter, String path,
      AlbumBucketViewHolder holder) {
    this.adapter = adapter;
    this.path = path;
    this.holder = holder;
  }

  @Override
  public void run() {
    Bitmap bitmap = adapter.decodeThumb(path,
        adapter.activity.thumbWidth, adapter.activity.thumbHeight);
    holder.thumb.post(new AlbumThumbSetTask(this, bitmap));
  }
}
