/*
 * One queued thumbnail load: the target image view, the image path and its list position.
 */
package com.tencent.pad.qq.module.qzone;

import android.widget.ImageView;

class ImageLoadRequest {
  ImageLoadRequest(ImageView imageView, String path, int position) {
    this.view = imageView;
    this.path = path;
    this.position = position;
  }

  ImageView view;
  String path;
  int position;
}
