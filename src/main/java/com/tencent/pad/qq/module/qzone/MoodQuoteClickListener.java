package com.tencent.pad.qq.module.qzone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.MoodWithComment;

/**
 * Opens the quote screen for the current mood. It does so only when a mood is present in the mood
 * data model.
 */
class MoodQuoteClickListener
  implements View.OnClickListener
{
  final QzoneMoodDetail moodDetail;

  MoodQuoteClickListener(QzoneMoodDetail paramQzoneMoodDetail)
  {
    this.moodDetail = paramQzoneMoodDetail;
  }

  @Override
  public void onClick(View paramView)
  {
    Bundle localBundle = QzoneRequestDataGenerator.generatRequestData(this.moodDetail.dataHandler.getHandlerId(), 1);
    MoodWithComment localMoodWithComment = this.moodDetail.moodDataModel.getMood(this.moodDetail.ownerUin, this.moodDetail.moodId, this.moodDetail.pageSize, this.moodDetail.pageIndex, localBundle);
    // Nothing is opened while the mood data is unavailable or has no mood.
    if ((localMoodWithComment == null) || (localMoodWithComment.mood == null))
      return;
    Intent localIntent = new Intent(this.moodDetail.context, QzoneMoodQuoteActivity.class);
    Bundle localBundle2 = new Bundle();
    localBundle2.putLong("mooduin", this.moodDetail.ownerUin);
    localBundle2.putString("contextId", this.moodDetail.moodId);
    // The keys "ps" and "pn" carry the page size and page index to the quote screen.
    localBundle2.putInt("ps", this.moodDetail.pageSize);
    localBundle2.putInt("pn", this.moodDetail.pageIndex);
    localIntent.putExtras(localBundle2);
    GlobalManager.setInOurActitity(false);
    this.moodDetail.context.startActivity(localIntent);
  }
}
