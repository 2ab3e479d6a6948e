/*
 * Makes the chat editor's done action press the quote activity's send button. Changes in input
 * visibility are ignored.
 */
package com.tencent.pad.qq.module.qzone;

import com.tencent.padqq.module.chat.view.ChatEditText;

class QuoteInputListener
  implements ChatEditText.ChatEditTextObserver
{
  final QzoneMoodQuoteActivity activity;

  QuoteInputListener(QzoneMoodQuoteActivity activity)
  {
    this.activity = activity;
  }

  public void onEditorDone()
  {
    this.activity.sendButton.performClick();
  }

  public void onInputVisibilityChanged(boolean visible)
  {
  }
}
