/*
 * Per-row view cache for AlbumBucketAdapter, stored as the row's tag so recycled rows skip
 * findViewById lookups.
 */
package com.tencent.pad.qq.module.qzone;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.Vector;

class AlbumBucketViewHolder {
  final AlbumBucketAdapter adapter;
  AlbumBucketViewHolder(AlbumBucketAdapter adapter) {
    this.adapter = adapter;
  }

  TextView title;
  TextView count;
  Vector views;
  ImageView thumb;
}
