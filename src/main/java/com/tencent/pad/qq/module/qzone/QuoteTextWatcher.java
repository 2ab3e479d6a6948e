/*
 * Keeps the quote activity's send button and its character counter in step with the input text.
 */
package com.tencent.pad.qq.module.qzone;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

class QuoteTextWatcher
  implements TextWatcher
{
  final QzoneMoodQuoteActivity activity;

  QuoteTextWatcher(QzoneMoodQuoteActivity activity)
  {
    this.activity = activity;
  }

  public void afterTextChanged(Editable s)
  {
    // The button uses the raw length, so it is enabled even when the text is only whitespace.
    if (s.length() == 0)
      this.activity.sendButton.setEnabled(false);
    else
      this.activity.sendButton.setEnabled(true);
    // The counter uses the trimmed length. Text exactly at MAX_INPUT_SIZE stays grey; one
    // character over shows its length over the limit in red.
    String text = this.activity.inputEdit.getText().toString().trim();
    if (text.length() <= QzoneMoodQuoteActivity.MAX_INPUT_SIZE)
    {
      this.activity.counterText.setText(text.length() + "/" + QzoneMoodQuoteActivity.MAX_INPUT_SIZE);
      this.activity.counterText.setTextColor(Color.rgb(191, 191, 191));
      return;
    }
    this.activity.counterText.setText(text.length() + "/" + QzoneMoodQuoteActivity.MAX_INPUT_SIZE);
    this.activity.counterText.setTextColor(Color.RED);
  }

  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
  }
}
