/*
 * Handles messages for the mood quote activity. A failed request of type 208 shows its error text,
 * if any, and closes the activity. Code 2005 shows a forwarded toast and closes the activity.
 */
package com.tencent.pad.qq.module.qzone;

import android.os.Bundle;
import android.os.Message;

import cannon.Mood;

import com.tencent.pad.qq.component.PadQQToast;

class QuoteHandler extends QzoneCustomedHandler
{
  final QzoneMoodQuoteActivity activity;

  QuoteHandler(QzoneMoodQuoteActivity activity)
  {
    this.activity = activity;
  }

  public void handleMessage(Message msg)
  {
    Bundle data = msg.getData();
    switch (msg.what)
    {
    case 66303:
      if ((this.activity.moodData == null) || (this.activity.moodData.mood == null))
        break;
      Mood mood = this.activity.moodData.mood;
      QzoneRequestDataGenerator.generatRequestData(this.activity.dataHandler.getHandlerId(), 1);
      break;
    case 500:
      // Errors for other request types get no toast, and the activity stays open.
      if (data.getInt("requestType") == 208)
      {
        if (data.containsKey("errorString"))
        {
          String error = data.getString("errorString");
          // An empty error string closes the activity without a toast.
          if (error.length() > 0)
          {
            PadQQToast toast = new PadQQToast(this.activity);
            toast.setToastMsg(error);
            toast.show();
          }
        }
        this.activity.finish();
      }
      break;
    case 2005:
      PadQQToast toast = new PadQQToast(this.activity);
      toast.setToastMsg(R.string.qzone_mood_forwarded);
      toast.show();
      this.activity.finish();
      break;
    }
    // Every message, whether handled above or not, is also passed to the base handler after the
    // switch.
    super.handleMessage(msg);
  }
}
