/*
 * Restarts a 3-second timer on the user center's handler with each touch, so message 1 arrives
 * only 3 s after the last one; returning false lets the view still handle the touch.
 */
package com.tencent.pad.qq.mainframe;

import android.view.MotionEvent;
import android.view.View;

class TouchKeepAliveListener implements View.OnTouchListener {
  TouchKeepAliveListener(final QQUserCenter qquserCenter) {
    userCenter = qquserCenter;
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionevent) {
    userCenter.handler.removeMessages(1);
    userCenter.handler.sendEmptyMessageDelayed(1, 3000L);
    return false;
  }

  final QQUserCenter userCenter;
}
