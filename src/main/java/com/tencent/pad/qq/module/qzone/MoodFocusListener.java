/*
 * Click handler that focuses the mood comment input and requests the soft keyboard for it through
 * the input method service.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class MoodFocusListener
  implements View.OnClickListener
{
  final QzoneMoodDetail moodDetail;

  MoodFocusListener(QzoneMoodDetail moodDetail)
  {
    this.moodDetail = moodDetail;
  }

  @Override
  public void onClick(View view)
  {
    this.moodDetail.inputEdit.requestFocus();
    ((InputMethodManager)this.moodDetail.context.getSystemService("input_method")).showSoftInput(this.moodDetail.inputEdit, 0);
  }
}
