/*
 * A Runnable that sets the given bitmap on the given ImageView when it runs, so the assignment can
 * be handed to a Handler or a View post.
 */
package com.tencent.pad.qq.module.qzone;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ImageApplyTask
  implements Runnable
{
  final QzoneFeedDetailBase feedDetail;
  final ImageView imageView;
  final Bitmap bm;

  ImageApplyTask(QzoneFeedDetailBase feedDetail, ImageView imageView, Bitmap bm)
  {
    this.feedDetail = feedDetail;
    this.imageView = imageView;
    this.bm = bm;
  }

  @Override
  public void run()
  {
    this.imageView.setImageBitmap(this.bm);
  }
}
