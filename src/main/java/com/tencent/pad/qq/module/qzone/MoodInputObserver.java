/*
 * Observer for the mood comment edit text. It sends the comment when the editor reports done and
 * ignores changes in input visibility.
 */
package com.tencent.pad.qq.module.qzone;

import com.tencent.padqq.module.chat.view.ChatEditText;

class MoodInputObserver
  implements ChatEditText.ChatEditTextObserver
{
  final QzoneMoodDetail moodDetail;

  MoodInputObserver(QzoneMoodDetail moodDetail)
  {
    this.moodDetail = moodDetail;
  }

  @Override
  public void onEditorDone()
  {
    this.moodDetail.sendComment();
  }

  @Override
  public void onInputVisibilityChanged(boolean visible)
  {
  }
}
