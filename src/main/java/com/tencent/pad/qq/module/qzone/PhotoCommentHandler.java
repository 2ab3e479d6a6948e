package com.tencent.pad.qq.module.qzone;

import android.os.Bundle;
import android.os.Message;

import com.tencent.pad.qq.component.PadQQToast;

class PhotoCommentHandler extends QzoneCustomedHandler
{
  final QzonePhotoCommentDetail detail;

  PhotoCommentHandler(QzonePhotoCommentDetail paramQzonePhotoCommentDetail)
  {
    this.detail = paramQzonePhotoCommentDetail;
  }

  /**
   * 401 reloads photos and views; 500 shows a server error; 900 refreshes the album owner's
   * nickname.
   */
  public void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 401:
      Bundle localBundle2 = QzoneRequestDataGenerator.generatRequestData(this.detail.dataHandler.getHandlerId(), 1);
      this.detail.updatePhotos(localBundle2);
      this.detail.refreshViews();
      break;
    case 500:
      Bundle localBundle1 = paramMessage.getData();
      // The request type is read but not checked; any error string is shown.
      localBundle1.getInt("requestType");
      if ((localBundle1 == null) || (!localBundle1.containsKey("errorString")))
        break;
      String str = localBundle1.getString("errorString");
      PadQQToast localPadQQToast = new PadQQToast(this.detail.context);
      localPadQQToast.setToastMsg(str);
      localPadQQToast.show();
      break;
    case 900:
      // Last case, so falling out of the switch is harmless.
      this.detail.setNickname(this.detail.userNameText, this.detail.albumUin, this.detail.albumUsername);
    }
  }
}
