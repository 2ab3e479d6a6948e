package com.tencent.pad.qq.module.qzone;

import android.view.KeyEvent;
import android.widget.TextView;

class QuoteEditorActionListener
  implements TextView.OnEditorActionListener
{
  final QzoneMoodQuoteActivity activity;

  QuoteEditorActionListener(QzoneMoodQuoteActivity paramQzoneMoodQuoteActivity)
  {
    this.activity = paramQzoneMoodQuoteActivity;
  }

  public boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
  {
    // 4 is EditorInfo.IME_ACTION_SEND. 0 also covers hardware Enter, which reports no action id.
    if ((paramInt == 4) || (paramInt == 0))
    {
      if ((paramKeyEvent != null) && (paramKeyEvent.getAction() != KeyEvent.ACTION_DOWN))
        return true;
      this.activity.sendButton.performClick();
      return true;
    }
    return false;
  }
}
