package com.tencent.pad.qq.module.qzone;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Sends the comment for editor action 4, which is send, or action 0, which also covers Enter.
 * Returning true consumes the event.
 */
class MoodEditorActionListener
  implements TextView.OnEditorActionListener
{
  final QzoneMoodDetail moodDetail;

  MoodEditorActionListener(QzoneMoodDetail paramQzoneMoodDetail)
  {
    this.moodDetail = paramQzoneMoodDetail;
  }

  @Override
  public boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
  {
    if ((paramInt == 4) || (paramInt == 0))
    {
      if ((paramKeyEvent != null) && (paramKeyEvent.getAction() != KeyEvent.ACTION_DOWN))
        return true;
      this.moodDetail.sendComment();
      return true;
    }
    return false;
  }
}
