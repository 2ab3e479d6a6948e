package com.tencent.pad.qq.module.qzone;

import android.os.Bundle;
import android.os.Message;

import cannon.Mood;

import com.tencent.pad.qq.component.PadQQToast;

/**
 * Message handler for the quote screen. Request type 208 errors and the 2005 message both close
 * the activity.
 */
class QuoteHandler extends QzoneCustomedHandler
{
  final QzoneMoodQuoteActivity activity;

  QuoteHandler(QzoneMoodQuoteActivity paramQzoneMoodQuoteActivity)
  {
    this.activity = paramQzoneMoodQuoteActivity;
  }

  public void handleMessage(Message paramMessage)
  {
    int i = paramMessage.what;
    Bundle localBundle = paramMessage.getData();
    switch (i)
    {
    // Builds request data when a mood is loaded, but nothing is sent and the result is not used.
    case 66303:
      if ((this.activity.moodData == null) || (this.activity.moodData.mood == null))
        break;
      Mood localMood = this.activity.moodData.mood;
      QzoneRequestDataGenerator.generatRequestData(this.activity.dataHandler.getHandlerId(), 1);
      break;
    case 500:
      if (localBundle.getInt("requestType") == 208)
      {
        if (localBundle.containsKey("errorString"))
        {
          String str = localBundle.getString("errorString");
          // The toast appears only for a non-empty error string. The activity finishes either way.
          if (str.length() > 0)
          {
            PadQQToast localPadQQToast = new PadQQToast(this.activity);
            localPadQQToast.setToastMsg(str);
            localPadQQToast.show();
          }
        }
        this.activity.finish();
      }
      break;
    case 2005:
      PadQQToast localPadQQToast2 = new PadQQToast(this.activity);
      localPadQQToast2.setToastMsg(R.string.qzone_mood_forwarded);
      localPadQQToast2.show();
      this.activity.finish();
      break;
    }
    // Every message, handled or not, is also passed to the base handler.
    super.handleMessage(paramMessage);
  }
}
