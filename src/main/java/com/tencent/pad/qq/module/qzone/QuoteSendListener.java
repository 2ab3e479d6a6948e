package com.tencent.pad.qq.module.qzone;

import android.os.Bundle;
import android.view.View;

import com.tencent.pad.qq.module.qzone.qzone.datamodel.MoodWithComment;

class QuoteSendListener
  implements View.OnClickListener
{
  final QzoneMoodQuoteActivity activity;

  QuoteSendListener(QzoneMoodQuoteActivity paramQzoneMoodQuoteActivity)
  {
    this.activity = paramQzoneMoodQuoteActivity;
  }

  public void onClick(View paramView)
  {
    // The same request bundle is reused for the load and the reply.
    Bundle localBundle = QzoneRequestDataGenerator.generatRequestData(this.activity.dataHandler.getHandlerId(), 1);
    MoodWithComment localMoodWithComment = this.activity.moodDataModel.getMood(this.activity.moodUin, this.activity.contextId, this.activity.pageSize, this.activity.pageNumber, localBundle);
    // A reply is sent only after the mood loads; otherwise the click does nothing.
    if ((localMoodWithComment == null) || (localMoodWithComment.mood == null))
      return;
    String str = this.activity.inputEdit.getText().toString();
    if (str != null)
      this.activity.moodDataModel.forwardMood(localMoodWithComment.mood, str, localBundle);
  }
}
