/*
 * Send button handler that calls the mood detail's sendComment, the same path the editor action
 * and input observer use.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.View;

class MoodSendClickListener
  implements View.OnClickListener
{
  final QzoneMoodDetail moodDetail;

  MoodSendClickListener(QzoneMoodDetail moodDetail)
  {
    this.moodDetail = moodDetail;
  }

  @Override
  public void onClick(View view)
  {
    this.moodDetail.sendComment();
  }
}
