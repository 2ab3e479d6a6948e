/*
 * Click handler that moves focus to the message input box and asks the input method service to
 * show the soft keyboard for it.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class MessageFocusListener
  implements View.OnClickListener
{
  final QzoneMessageDetail messageDetail;

  MessageFocusListener(QzoneMessageDetail messageDetail)
  {
    this.messageDetail = messageDetail;
  }

  @Override
  public void onClick(View view)
  {
    this.messageDetail.inputEdit.requestFocus();
    ((InputMethodManager)this.messageDetail.context.getSystemService("input_method")).showSoftInput(this.messageDetail.inputEdit, 0);
  }
}
