package com.tencent.pad.qq.module.qzone;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * A posted task that sets a bitmap on an image view from the thread the task is posted to.
 */
class ImageApplyTask
  implements Runnable
{
  final QzoneFeedDetailBase feedDetail;
  final ImageView imageView;
  final Bitmap bm;

  ImageApplyTask(QzoneFeedDetailBase paramQzoneFeedDetailBase, ImageView paramImageView, Bitmap paramBitmap)
  {
    this.feedDetail = paramQzoneFeedDetailBase;
    this.imageView = paramImageView;
    this.bm = paramBitmap;
  }

  @Override
  public void run()
  {
    this.imageView.setImageBitmap(this.bm);
  }
}
