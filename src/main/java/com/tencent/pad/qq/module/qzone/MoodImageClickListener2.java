/*
 * Opens the mood's picture in the image list viewer. It passes a one-item list containing the
 * mood's mediaUrl, and passes that same URL again as the last argument.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.View;

import com.tencent.padqq.utils.Tools;

import java.util.ArrayList;

class MoodImageClickListener2
  implements View.OnClickListener
{
  final MoodImageApplyTask applyTask;

  MoodImageClickListener2(MoodImageApplyTask applyTask)
  {
    this.applyTask = applyTask;
  }

  @Override
  public void onClick(View view)
  {
    ArrayList urls = new ArrayList(1);
    urls.add(this.applyTask.loadThread.moodDetail.mediaUrl);
    Tools.viewImageList(this.applyTask.loadThread.moodDetail.context, urls, this.applyTask.loadThread.moodDetail.mediaUrl);
  }
}
