package com.tencent.pad.qq.module.qzone;

import android.os.Bundle;
import android.os.Message;

import com.tencent.pad.qq.component.PadQQToast;

import java.util.Timer;

/**
 * Handles the UI messages for the mood detail: load, reload, errors, confirmations and refreshes.
 */
class MoodDetailHandler extends QzoneCustomedHandler
{
  final QzoneMoodDetail moodDetail;

  MoodDetailHandler(QzoneMoodDetail paramQzoneMoodDetail)
  {
    super();
    this.moodDetail = paramQzoneMoodDetail;
  }

  @Override
  public void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 307:
      this.moodDetail.loadMoodDetail();
      break;
    case 397:
    {
      // reload the detail with its original arguments
      Message localMessage = Message.obtain();
      localMessage.what = 307;
      localMessage.setData(this.moodDetail.arguments);
      // Reloading reuses the path for message 307 with the detail's original arguments.
      this.moodDetail.handleUiMessage(localMessage);
      break;
    }
    case 500:
    {
      Bundle localBundle = paramMessage.getData();
      int i = localBundle.getInt("requestType");
      String str1 = localBundle.getString("errorString");
      // For request types 203, 208 and 2081 the error is shown as a toast. Type 204 shows nothing.
      // For all four, the page switches to its error state only when the error contains the marker
      // and its "tid" matches this mood.
      if (i == 203)
      {
        this.moodDetail.showToast(str1);
        // The error string is dereferenced here without a null check, so these error messages must
        // always carry an error string.
        if (str1.contains("\u4e0d\u5b58\u5728"))
        {
          String str2 = localBundle.getString("tid");
          if ((str2 != null) && (str2.equals(this.moodDetail.moodId)))
            this.moodDetail.showLoadError();
        }
        break;
      }
      if (i == 208)
      {
        this.moodDetail.showToast(str1);
        if (str1.contains("\u4e0d\u5b58\u5728"))
        {
          String str2 = localBundle.getString("tid");
          if ((str2 != null) && (str2.equals(this.moodDetail.moodId)))
            this.moodDetail.showLoadError();
        }
        break;
      }
      if (i == 204)
      {
        if (str1.contains("\u4e0d\u5b58\u5728"))
        {
          String str2 = localBundle.getString("tid");
          if ((str2 != null) && (str2.equals(this.moodDetail.moodId)))
            this.moodDetail.showLoadError();
        }
        break;
      }
      if (i == 2081)
      {
        this.moodDetail.showToast(str1);
        if (str1.contains("\u4e0d\u5b58\u5728"))
        {
          String str2 = localBundle.getString("tid");
          if ((str2 != null) && (str2.equals(this.moodDetail.moodId)))
            this.moodDetail.showLoadError();
        }
        break;
      }
      // Any other request type shows the server's error text, if one was sent.
      if ((localBundle != null) && (localBundle.containsKey("errorString")))
      {
        String str2 = localBundle.getString("errorString");
        PadQQToast localPadQQToast = new PadQQToast(this.moodDetail.context);
        localPadQQToast.setToastMsg(str2);
        localPadQQToast.show();
      }
      break;
    }
    case 901:
      PadQQToast.makeText(this.moodDetail.context, R.string.qzone_no_permission, 0).show();
      break;
    case 2002:
    {
      // After a confirmed send, the input is cleared and the mood detail is requested again. A
      // timer also sends message 2003 two seconds later.
      this.moodDetail.inputEdit.setText("");
      Timer localTimer = new Timer();
      PadQQToast localPadQQToast = new PadQQToast(this.moodDetail.context);
      localPadQQToast.setToastMsg(R.string.qzone_comment_sent);
      localPadQQToast.show();
      localTimer.schedule(new MoodRetryTimerTask(this), 2000L);
      Bundle localBundle = QzoneRequestDataGenerator.generatRequestData(this.moodDetail.dataHandler.getHandlerId(), 1);
      this.moodDetail.moodDataModel.requestMood(this.moodDetail.ownerUin, this.moodDetail.moodId, localBundle);
      break;
    }
    case 2004:
    {
      Bundle localBundle = QzoneRequestDataGenerator.generatRequestData(this.moodDetail.dataHandler.getHandlerId(), 1);
      this.moodDetail.moodDataModel.requestMood(this.moodDetail.ownerUin, this.moodDetail.moodId, localBundle);
      PadQQToast localPadQQToast = new PadQQToast(this.moodDetail.context);
      localPadQQToast.setToastMsg(R.string.qzone_refreshing_detail);
      localPadQQToast.show();
      break;
    }
    case 3034:
      this.moodDetail.loadMoodDetail();
      break;
    case 20811:
    {
      PadQQToast localPadQQToast = new PadQQToast(this.moodDetail.context);
      localPadQQToast.setToastMsg(R.string.qzone_deleted);
      localPadQQToast.show();
      break;
    }
    default:
      break;
    }
  }
}
