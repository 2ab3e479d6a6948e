package com.tencent.pad.qq.module.qzone;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Sends the reply for editor action 4, which is IME_ACTION_SEND, or for action 0, which also
 * covers a hardware Enter key. Returning true consumes the event.
 */
class MessageEditorActionListener
  implements TextView.OnEditorActionListener
{
  final QzoneMessageDetail messageDetail;

  MessageEditorActionListener(QzoneMessageDetail paramQzoneMessageDetail)
  {
    this.messageDetail = paramQzoneMessageDetail;
  }

  @Override
  public boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
  {
    if ((paramInt == 4) || (paramInt == 0))
    {
      if ((paramKeyEvent != null) && (paramKeyEvent.getAction() != KeyEvent.ACTION_DOWN))
        return true;
      this.messageDetail.sendReply();
      return true;
    }
    return false;
  }
}
