package com.tencent.pad.qq.module.qzone;

import android.os.Bundle;
import android.os.Message;

import com.tencent.pad.qq.component.PadQQToast;

/**
 * Handles the UI messages for the message detail: refresh, reload, errors and the confirmation
 * after a reply is sent.
 */
class MessageDetailHandler extends QzoneCustomedHandler
{
  final QzoneMessageDetail messageDetail;

  MessageDetailHandler(QzoneMessageDetail paramQzoneMessageDetail)
  {
    super();
    this.messageDetail = paramQzoneMessageDetail;
  }

  @Override
  public void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 309:
      this.messageDetail.refreshMessage();
      break;
    case 397:
    {
      // reload the detail with its original arguments
      Message localMessage = Message.obtain();
      localMessage.what = 309;
      localMessage.setData(this.messageDetail.arguments);
      // Reloading reuses the path for message 309 with the arguments the detail was first opened
      // with.
      this.messageDetail.processMessage(localMessage);
      break;
    }
    case 500:
    {
      Bundle localBundle = paramMessage.getData();
      int i = localBundle.getInt("requestType");
      String str = localBundle.getString("errorString");
      // Only errors from request type 103 are shown to the user. Others are dropped silently.
      if (i == 103)
      {
        PadQQToast localPadQQToast = new PadQQToast(this.messageDetail.context);
        localPadQQToast.setToastMsg(str);
        // The string resource replaces the server's text when the error contains this marker. A
        // null error string keeps the null message.
        if ((str != null) && (str.indexOf("\u5ba1\u6838") != -1))
          localPadQQToast.setToastMsg(R.string.qzone_message_under_review);
        localPadQQToast.show();
      }
      break;
    }
    case 901:
      PadQQToast.makeText(this.messageDetail.context, 1, R.string.qzone_no_permission, 0).show();
      break;
    case 5001:
    {
      // The input is cleared only after the send has been confirmed.
      this.messageDetail.inputEdit.setText("");
      PadQQToast localPadQQToast = new PadQQToast(this.messageDetail.context);
      localPadQQToast.setToastMsg(R.string.qzone_comment_sent);
      localPadQQToast.show();
      break;
    }
    default:
      break;
    }
  }
}
