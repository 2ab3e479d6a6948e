/*
 * Send button handler that calls the message detail's sendReply, which is the same call the editor
 * action and input observer listeners make.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.View;

class MessageSendClickListener
  implements View.OnClickListener
{
  final QzoneMessageDetail messageDetail;

  MessageSendClickListener(QzoneMessageDetail messageDetail)
  {
    this.messageDetail = messageDetail;
  }

  @Override
  public void onClick(View view)
  {
    this.messageDetail.sendReply();
  }
}
