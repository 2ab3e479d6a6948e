/*
 * Requests focus from touch on the touched view and returns false, so the touch still reaches the
 * view's normal handling.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.MotionEvent;
import android.view.View;

class MoodTouchListener
  implements View.OnTouchListener
{
  final QzoneMoodDetail moodDetail;

  MoodTouchListener(QzoneMoodDetail moodDetail)
  {
    this.moodDetail = moodDetail;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    view.requestFocusFromTouch();
    return false;
  }
}
