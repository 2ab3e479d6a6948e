/*
 * Handles UI messages for the mood detail screen. 307 and 3034 load the detail, and 397 builds a
 * 307 with the saved arguments and passes it to handleUiMessage. 500 reports errors by request
 * type. For types 203, 208, 204 and 2081, an error containing a given substring whose "tid" equals
 * this screen's moodId switches the screen to its load-error state. 2002 and 2004 request the mood
 * again, tagged with dataHandler's id; 2002 also clears the input and schedules a delayed 2003.
 */
package com.tencent.pad.qq.module.qzone;

import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.tencent.pad.qq.component.PadQQToast;

import java.util.Timer;

class MoodDetailHandler extends QzoneCustomedHandler
{
  final QzoneMoodDetail moodDetail;

  MoodDetailHandler(QzoneMoodDetail moodDetail)
  {
    super();
    this.moodDetail = moodDetail;
  }

  @Override
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 307:
      this.moodDetail.loadMoodDetail();
      break;
    case 397:
    {
      // reload the detail with its original arguments
      Message reload = Message.obtain();
      reload.what = 307;
      reload.setData(this.moodDetail.arguments);
      this.moodDetail.handleUiMessage(reload);
      break;
    }
    case 500:
    {
      Bundle data = msg.getData();
      int requestType = data.getInt("requestType");
      String error = data.getString("errorString");
      // Types 203, 208 and 2081 show the error in a toast, while 204 only checks for the
      // load-error case. Each of these branches breaks, so the generic toast further down applies
      // only to other request types.
      if (requestType == 203)
      {
        this.moodDetail.showToast(error);
        if (error.contains("\u4e0d\u5b58\u5728"))
        {
          String tid = data.getString("tid");
          // An error whose tid belongs to a different mood only produces the toast and leaves this
          // screen's content in place.
          if ((tid != null) && (tid.equals(this.moodDetail.moodId)))
            this.moodDetail.showLoadError();
        }
        break;
      }
      if (requestType == 208)
      {
        this.moodDetail.showToast(error);
        if (error.contains("\u4e0d\u5b58\u5728"))
        {
          String tid = data.getString("tid");
          if ((tid != null) && (tid.equals(this.moodDetail.moodId)))
            this.moodDetail.showLoadError();
        }
        break;
      }
      if (requestType == 204)
      {
        if (error.contains("\u4e0d\u5b58\u5728"))
        {
          String tid = data.getString("tid");
          if ((tid != null) && (tid.equals(this.moodDetail.moodId)))
            this.moodDetail.showLoadError();
        }
        break;
      }
      if (requestType == 2081)
      {
        this.moodDetail.showToast(error);
        if (error.contains("\u4e0d\u5b58\u5728"))
        {
          String tid = data.getString("tid");
          if ((tid != null) && (tid.equals(this.moodDetail.moodId)))
            this.moodDetail.showLoadError();
        }
        break;
      }
      // Fallback for any other request type: it shows the error text in a toast when the bundle
      // holds one.
      if ((data != null) && (data.containsKey("errorString")))
      {
        String errorText = data.getString("errorString");
        PadQQToast toast = new PadQQToast(this.moodDetail.context);
        toast.setToastMsg(errorText);
        toast.show();
      }
      break;
    }
    case 901:
      PadQQToast.makeText(this.moodDetail.context, R.string.qzone_no_permission, Toast.LENGTH_SHORT).show();
      break;
    case 2002:
    {
      this.moodDetail.inputEdit.setText("");
      // A new Timer is created for each sent comment. After 2000 ms its task runs on the timer's
      // own thread and only sends message 2003 to dataHandler.
      Timer timer = new Timer();
      PadQQToast toast = new PadQQToast(this.moodDetail.context);
      toast.setToastMsg(R.string.qzone_comment_sent);
      toast.show();
      timer.schedule(new MoodRetryTimerTask(this), 2000L);
      // The mood is requested again right away, using the same owner uin, mood id and
      // handler-tagged request data as case 2004.
      Bundle requestData = QzoneRequestDataGenerator.generatRequestData(this.moodDetail.dataHandler.getHandlerId(), 1);
      this.moodDetail.moodDataModel.requestMood(this.moodDetail.ownerUin, this.moodDetail.moodId, requestData);
      break;
    }
    case 2004:
    {
      Bundle requestData = QzoneRequestDataGenerator.generatRequestData(this.moodDetail.dataHandler.getHandlerId(), 1);
      this.moodDetail.moodDataModel.requestMood(this.moodDetail.ownerUin, this.moodDetail.moodId, requestData);
      PadQQToast toast = new PadQQToast(this.moodDetail.context);
      toast.setToastMsg(R.string.qzone_refreshing_detail);
      toast.show();
      break;
    }
    case 3034:
      this.moodDetail.loadMoodDetail();
      break;
    case 20811:
    {
      PadQQToast toast = new PadQQToast(this.moodDetail.context);
      toast.setToastMsg(R.string.qzone_deleted);
      toast.show();
      break;
    }
    default:
      break;
    }
  }
}
