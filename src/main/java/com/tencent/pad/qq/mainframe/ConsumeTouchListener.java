/*
 * Returns true for every touch, so the view never handles it; InputPopupClickListener attaches it
 * to the signature edit box on P1000 devices.
 */
package com.tencent.pad.qq.mainframe;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
  ConsumeTouchListener(final InputPopupClickListener inputpopupclicklistener) {
    owner = inputpopupclicklistener;
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionevent) {
    return true;
  }

  final InputPopupClickListener owner;
}
