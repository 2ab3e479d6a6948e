/*
 * Observer for the chat-style edit text. It sends the message detail's reply when the editor
 * reports done, and it ignores changes in input visibility.
 */
package com.tencent.pad.qq.module.qzone;

import com.tencent.padqq.module.chat.view.ChatEditText;

class MessageInputObserver
  implements ChatEditText.ChatEditTextObserver
{
  final QzoneMessageDetail messageDetail;

  MessageInputObserver(QzoneMessageDetail messageDetail)
  {
    this.messageDetail = messageDetail;
  }

  @Override
  public void onEditorDone()
  {
    this.messageDetail.sendReply();
  }

  @Override
  public void onInputVisibilityChanged(boolean visible)
  {
  }
}
