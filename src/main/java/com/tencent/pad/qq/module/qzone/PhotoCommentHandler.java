/*
 * Reacts to messages for the photo comment detail. Code 401 reloads the photos and redraws the
 * views, code 500 shows the error text in a toast, and code 900 updates the shown nickname for the
 * album owner.
 */
package com.tencent.pad.qq.module.qzone;

import android.os.Bundle;
import android.os.Message;

import com.tencent.pad.qq.component.PadQQToast;

class PhotoCommentHandler extends QzoneCustomedHandler
{
  final QzonePhotoCommentDetail detail;

  PhotoCommentHandler(QzonePhotoCommentDetail detail)
  {
    this.detail = detail;
  }

  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 401:
      Bundle requestData = QzoneRequestDataGenerator.generatRequestData(this.detail.dataHandler.getHandlerId(), 1);
      this.detail.updatePhotos(requestData);
      this.detail.refreshViews();
      break;
    case 500:
      Bundle data = msg.getData();
      data.getInt("requestType");
      // The message is ignored unless its data carries an errorString.
      if ((data == null) || (!data.containsKey("errorString")))
        break;
      String error = data.getString("errorString");
      PadQQToast toast = new PadQQToast(this.detail.context);
      toast.setToastMsg(error);
      toast.show();
      break;
    case 900:
      // This is the last case, so it needs no break. Any other code is ignored.
      this.detail.setNickname(this.detail.userNameText, this.detail.albumUin, this.detail.albumUsername);
    }
  }
}
