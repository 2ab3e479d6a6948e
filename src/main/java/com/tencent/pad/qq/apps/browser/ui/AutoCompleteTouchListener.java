/*
 * When the auto-complete field is touched, moves its suggestion popup to the stored anchor
 * offsets, changes the popup's input method mode and hides the soft keyboard.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.view.MotionEvent;
import android.view.View;

class AutoCompleteTouchListener
  implements View.OnTouchListener
{
  final AutoCompleteEditText editText;

  AutoCompleteTouchListener(AutoCompleteEditText editText)
  {
    this.editText = editText;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    this.editText.popupWindow.setInputMethodMode(0);
    this.editText.popupWindow.update(this.editText.anchorOffsetX, this.editText.anchorOffsetY, -1, -2);
    this.editText.inputMethodManager.hideSoftInputFromWindow(this.editText.getWindowToken(), 0);
    // Returning false leaves the touch unconsumed, so the field still handles it itself.
    return false;
  }
}
