/*
 * Forwards a mood with the text typed in the quote activity. It first looks up the mood by the
 * activity's uin, context id and page values, and returns without forwarding if none is found. One
 * request bundle serves both the lookup and the forward.
 */
package com.tencent.pad.qq.module.qzone;

import android.os.Bundle;
import android.view.View;

import com.tencent.pad.qq.module.qzone.qzone.datamodel.MoodWithComment;

class QuoteSendListener
  implements View.OnClickListener
{
  final QzoneMoodQuoteActivity activity;

  QuoteSendListener(QzoneMoodQuoteActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    Bundle requestData = QzoneRequestDataGenerator.generatRequestData(this.activity.dataHandler.getHandlerId(), 1);
    MoodWithComment moodWithComment = this.activity.moodDataModel.getMood(this.activity.moodUin, this.activity.contextId, this.activity.pageSize, this.activity.pageNumber, requestData);
    if ((moodWithComment == null) || (moodWithComment.mood == null))
      return;
    String text = this.activity.inputEdit.getText().toString();
    if (text != null)
      this.activity.moodDataModel.forwardMood(moodWithComment.mood, text, requestData);
  }
}
