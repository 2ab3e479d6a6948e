/*
 * Closes the multi-select screen when the finger lifts. Returning true for every event means this
 * view consumes all its touches.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.MotionEvent;
import android.view.View;

/**
 * 关闭多照片选择界面
 */
class MultiSelectTouchListener implements View.OnTouchListener {
  final QZoneMultiSelectActivity activity;
  MultiSelectTouchListener(QZoneMultiSelectActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_UP) {
      activity.finish();
    }
    return true;
  }
}
