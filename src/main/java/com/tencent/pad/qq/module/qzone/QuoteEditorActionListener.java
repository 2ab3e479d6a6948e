/*
 * Lets the keyboard's Send action, or an Enter key reported as IME_NULL, press the quote
 * activity's send button.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class QuoteEditorActionListener
  implements TextView.OnEditorActionListener
{
  final QzoneMoodQuoteActivity activity;

  QuoteEditorActionListener(QzoneMoodQuoteActivity activity)
  {
    this.activity = activity;
  }

  public boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
  {
    if ((actionId == EditorInfo.IME_ACTION_SEND) || (actionId == EditorInfo.IME_NULL))
    {
      // Key events other than the down press are consumed without sending, so one Enter press
      // sends only once.
      if ((event != null) && (event.getAction() != KeyEvent.ACTION_DOWN))
        return true;
      this.activity.sendButton.performClick();
      return true;
    }
    return false;
  }
}
