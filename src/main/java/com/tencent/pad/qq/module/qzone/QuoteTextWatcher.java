package com.tencent.pad.qq.module.qzone;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables send only for non-empty input and shows a character counter against 140.
 */
class QuoteTextWatcher
  implements TextWatcher
{
  final QzoneMoodQuoteActivity activity;

  QuoteTextWatcher(QzoneMoodQuoteActivity paramQzoneMoodQuoteActivity)
  {
    this.activity = paramQzoneMoodQuoteActivity;
  }

  public void afterTextChanged(Editable paramEditable)
  {
    // Raw length is tested here, so whitespace-only input still enables send.
    if (paramEditable.length() == 0)
      this.activity.sendButton.setEnabled(false);
    else
      this.activity.sendButton.setEnabled(true);
    String str = this.activity.inputEdit.getText().toString().trim();
    // The counter uses trimmed length. For example 141 characters show "141/140" in red, while 140
    // or fewer show grey.
    if (str.length() <= 140)
    {
      this.activity.counterText.setText(str.length() + "/140");
      this.activity.counterText.setTextColor(Color.rgb(191, 191, 191));
      return;
    }
    this.activity.counterText.setText(str.length() + "/140");
    // -65536 is opaque red, 0xFFFF0000.
    this.activity.counterText.setTextColor(-65536);
  }

  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }
}
