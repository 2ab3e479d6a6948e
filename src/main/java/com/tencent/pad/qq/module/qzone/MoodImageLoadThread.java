/*
 * Background thread that fetches the mood's picture from mediaUrl through ImageLoader. It then
 * posts a MoodImageApplyTask to the picture view, so the result is applied on the UI thread.
 */
package com.tencent.pad.qq.module.qzone;

import com.tencent.pad.qq.module.qzone.qzone.hd.ImageLoader;

class MoodImageLoadThread extends Thread
{
  final QzoneMoodDetail moodDetail;

  MoodImageLoadThread(QzoneMoodDetail moodDetail)
  {
    super();
    this.moodDetail = moodDetail;
  }

  @Override
  public void run()
  {
    ImageLoader.AsycBitmap bitmap = ImageLoader.getImage(this.moodDetail.mediaUrl, false);
    this.moodDetail.pictureView.post(new MoodImageApplyTask(this, bitmap));
  }
}
