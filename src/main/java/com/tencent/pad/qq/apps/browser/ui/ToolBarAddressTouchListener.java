/*
 * A touch on a view using this listener clears address box focus with code 102 and dismisses the
 * box at once.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.view.MotionEvent;
import android.view.View;

class ToolBarAddressTouchListener
  implements View.OnTouchListener
{
  final ToolBar toolBar;

  ToolBarAddressTouchListener(ToolBar toolBar)
  {
    this.toolBar = toolBar;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    this.toolBar.clearAddressBoxFocus(102);
    this.toolBar.dismissAddressBoxWithNoDelay();
    // Returning true consumes the touch.
    return true;
  }
}
