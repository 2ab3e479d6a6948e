/*
 * UI-thread half of loading the mood picture. MoodImageLoadThread posts it with the loader's
 * result. When the result code is 0, it shows the bitmap and makes a click open the image viewer.
 * Otherwise it shows the default picture and sets no click listener.
 */
package com.tencent.pad.qq.module.qzone;

import com.tencent.pad.qq.module.qzone.qzone.hd.ImageLoader;

class MoodImageApplyTask
  implements Runnable
{
  final MoodImageLoadThread loadThread;
  final ImageLoader.AsycBitmap bitmap;

  MoodImageApplyTask(MoodImageLoadThread loadThread, ImageLoader.AsycBitmap bitmap)
  {
    this.loadThread = loadThread;
    this.bitmap = bitmap;
  }

  @Override
  public void run()
  {
    // A null result and a nonzero result code both fall through to the default picture below.
    if ((this.bitmap != null) && (this.bitmap.result == 0))
    {
      this.loadThread.moodDetail.pictureView.setAdjustViewBounds(true);
      this.loadThread.moodDetail.pictureView.setImageBitmap(this.bitmap.bitmap);
      this.loadThread.moodDetail.pictureView.setOnClickListener(new MoodImageClickListener2(this));
      return;
    }
    this.loadThread.moodDetail.pictureView.setAdjustViewBounds(true);
    this.loadThread.moodDetail.pictureView.setImageDrawable(this.loadThread.moodDetail.context.getResources().getDrawable(R.drawable.default_pic));
  }
}
