/*
 * Opens the quote screen for the current mood. It first asks moodDataModel for the mood by owner,
 * id, page size and page index; if no mood body comes back, the click does nothing. Otherwise it
 * starts QzoneMoodQuoteActivity with those four values as extras and calls
 * GlobalManager.setInOurActitity(false) before starting it.
 */
package com.tencent.pad.qq.module.qzone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.MoodWithComment;

class MoodQuoteClickListener
  implements View.OnClickListener
{
  final QzoneMoodDetail moodDetail;

  MoodQuoteClickListener(QzoneMoodDetail moodDetail)
  {
    this.moodDetail = moodDetail;
  }

  @Override
  public void onClick(View view)
  {
    Bundle requestData = QzoneRequestDataGenerator.generatRequestData(this.moodDetail.dataHandler.getHandlerId(), 1);
    // The result is used only as a presence check, because the activity receives the identifiers
    // and not the loaded object.
    MoodWithComment moodWithComment = this.moodDetail.moodDataModel.getMood(this.moodDetail.ownerUin, this.moodDetail.moodId, this.moodDetail.pageSize, this.moodDetail.pageIndex, requestData);
    if ((moodWithComment == null) || (moodWithComment.mood == null))
      return;
    Intent intent = new Intent(this.moodDetail.context, QzoneMoodQuoteActivity.class);
    Bundle extras = new Bundle();
    extras.putLong("mooduin", this.moodDetail.ownerUin);
    extras.putString("contextId", this.moodDetail.moodId);
    extras.putInt("ps", this.moodDetail.pageSize);
    extras.putInt("pn", this.moodDetail.pageIndex);
    intent.putExtras(extras);
    GlobalManager.setInOurActitity(false);
    this.moodDetail.context.startActivity(intent);
  }
}
