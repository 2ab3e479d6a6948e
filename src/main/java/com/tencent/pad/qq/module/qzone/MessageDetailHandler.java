/*
 * Handles UI messages for a message detail screen. 309 refreshes the message. 397 builds a new 309
 * carrying the screen's saved arguments. 500 shows an error toast, but only for request type 103.
 * 901 shows a no-permission toast. 5001 clears the input box and confirms that the comment was
 * sent.
 */
package com.tencent.pad.qq.module.qzone;

import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.tencent.pad.qq.component.PadQQToast;

class MessageDetailHandler extends QzoneCustomedHandler
{
  final QzoneMessageDetail messageDetail;

  MessageDetailHandler(QzoneMessageDetail messageDetail)
  {
    super();
    this.messageDetail = messageDetail;
  }

  @Override
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 309:
      this.messageDetail.refreshMessage();
      break;
    case 397:
    {
      // reload the detail with its original arguments
      Message reload = Message.obtain();
      reload.what = 309;
      reload.setData(this.messageDetail.arguments);
      // The reload message goes straight to processMessage rather than through this handler's
      // queue.
      this.messageDetail.processMessage(reload);
      break;
    }
    case 500:
    {
      Bundle data = msg.getData();
      int requestType = data.getInt("requestType");
      String error = data.getString("errorString");
      if (requestType == 103)
      {
        PadQQToast toast = new PadQQToast(this.messageDetail.context);
        toast.setToastMsg(error);
        // The raw error is set first and is replaced by the under-review string only when it
        // contains this substring; a null error skips the check.
        if ((error != null) && (error.indexOf("\u5ba1\u6838") != -1))
          toast.setToastMsg(R.string.qzone_message_under_review);
        toast.show();
      }
      break;
    }
    case 901:
      PadQQToast.makeText(this.messageDetail.context, 1, R.string.qzone_no_permission, Toast.LENGTH_SHORT).show();
      break;
    case 5001:
    {
      this.messageDetail.inputEdit.setText("");
      PadQQToast toast = new PadQQToast(this.messageDetail.context);
      toast.setToastMsg(R.string.qzone_comment_sent);
      toast.show();
      break;
    }
    default:
      break;
    }
  }
}
