package com.tencent.pad.qq.module.qzone;

import android.view.View;

import com.tencent.padqq.utils.Tools;

import java.util.ArrayList;

/**
 * Opens the image viewer with a single item, the mood's media URL, selected.
 */
class MoodImageClickListener2
  implements View.OnClickListener
{
  final MoodImageApplyTask applyTask;

  MoodImageClickListener2(MoodImageApplyTask paramMoodImageApplyTask)
  {
    this.applyTask = paramMoodImageApplyTask;
  }

  @Override
  public void onClick(View paramView)
  {
    ArrayList localArrayList = new ArrayList(1);
    localArrayList.add(this.applyTask.loadThread.moodDetail.mediaUrl);
    Tools.viewImageList(this.applyTask.loadThread.moodDetail.context, localArrayList, this.applyTask.loadThread.moodDetail.mediaUrl);
  }
}
