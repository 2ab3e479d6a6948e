/*
 * Handles a finished thumbnail load for the multi-select grid. It shows the bitmap in the view
 * currently tagged with its path and repeats the load when the bitmap is null. It then starts the
 * next queued request, so loads chain one after another.
 */
package com.tencent.pad.qq.module.qzone;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.tencent.pad.qq.module.qzone.qzone.util.AsyncImageLoader.ImageCallback;

class MultiSelectThumbCallback implements ImageCallback {
  final QZoneMultiSelectActivity.LocalAlbumsGridAdapter adapter;

  final ImageLoadRequest request;

  MultiSelectThumbCallback(
      QZoneMultiSelectActivity.LocalAlbumsGridAdapter adapter,
      ImageLoadRequest request) {
    this.adapter = adapter;
    this.request = request;
  }

  @Override
  public void onImageLoaded(Bitmap bitmap, String path) {
    // The view is found by its path tag, not taken from request.view. If no view currently carries
    // this path, the bitmap is not shown.
    ImageView imageView = (ImageView) adapter.activity.gridView
        .findViewWithTag(path);
    if (imageView != null && bitmap != null) {
      if (adapter.activity.pendingSelections.contains(request.path))
        adapter.activity.pendingSelections.remove(request.path);
      imageView.setImageBitmap(bitmap);
    } else if (bitmap == null) {
      // A null bitmap re-queues the same request through the adapter.
      adapter.loadThumbnail(request);
    }
    if (adapter.activity.pendingViews != null
        && !adapter.activity.pendingViews.isEmpty()) {
      adapter.loadThumbnail((ImageLoadRequest) adapter.activity.pendingViews.remove());
    }

    // Decremented once per callback, whether or not a bitmap arrived.
    adapter.activity.failedLoads--;
  }
}
