package com.tencent.pad.qq.module.qzone;

import android.view.View;

/**
 * Sends the message reply when the send button is clicked.
 */
class MessageSendClickListener
  implements View.OnClickListener
{
  final QzoneMessageDetail messageDetail;

  MessageSendClickListener(QzoneMessageDetail paramQzoneMessageDetail)
  {
    this.messageDetail = paramQzoneMessageDetail;
  }

  @Override
  public void onClick(View paramView)
  {
    this.messageDetail.sendReply();
  }
}
