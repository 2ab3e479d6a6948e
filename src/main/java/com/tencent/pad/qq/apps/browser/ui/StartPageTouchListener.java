/*
 * Clears the start page's search focus when a touch goes down on a view using this listener.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.view.MotionEvent;
import android.view.View;

class StartPageTouchListener
  implements View.OnTouchListener
{
  final StartPage startPage;

  StartPageTouchListener(StartPage startPage)
  {
    this.startPage = startPage;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    if (event.getAction() == MotionEvent.ACTION_DOWN)
      this.startPage.clearSearchFocus();
    // Returning false lets the touch continue to normal handling.
    return false;
  }
}
