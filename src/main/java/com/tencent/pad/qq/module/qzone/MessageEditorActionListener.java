/*
 * Keyboard action handler for the message reply box. It calls sendReply on the Send action or on
 * Enter.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class MessageEditorActionListener
  implements TextView.OnEditorActionListener
{
  final QzoneMessageDetail messageDetail;

  MessageEditorActionListener(QzoneMessageDetail messageDetail)
  {
    this.messageDetail = messageDetail;
  }

  @Override
  public boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
  {
    // IME_NULL comes with the Enter key, and that event fires for both down and up. Only
    // ACTION_DOWN sends, while the up event is still consumed by returning true. A null event
    // sends at once.
    if ((actionId == EditorInfo.IME_ACTION_SEND) || (actionId == EditorInfo.IME_NULL))
    {
      if ((event != null) && (event.getAction() != KeyEvent.ACTION_DOWN))
        return true;
      this.messageDetail.sendReply();
      return true;
    }
    return false;
  }
}
