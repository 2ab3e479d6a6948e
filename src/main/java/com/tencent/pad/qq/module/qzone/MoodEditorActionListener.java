/*
 * Keyboard action handler for the mood comment box. It calls sendComment once per Send action or
 * Enter press.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class MoodEditorActionListener
  implements TextView.OnEditorActionListener
{
  final QzoneMoodDetail moodDetail;

  MoodEditorActionListener(QzoneMoodDetail moodDetail)
  {
    this.moodDetail = moodDetail;
  }

  @Override
  public boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
  {
    if ((actionId == EditorInfo.IME_ACTION_SEND) || (actionId == EditorInfo.IME_NULL))
    {
      // The key-up half of an Enter press is consumed without sending, so one press sends only
      // once; a null event from the soft keyboard sends at once.
      if ((event != null) && (event.getAction() != KeyEvent.ACTION_DOWN))
        return true;
      this.moodDetail.sendComment();
      return true;
    }
    return false;
  }
}
