/*
 * Sends the reply typed in the shared editor for the mood item that opened it, then closes the
 * editor the same way cancel does.
 */
package com.tencent.pad.qq.module.qzone;

import com.tencent.pad.qq.framework.PadApp;
import android.os.Bundle;
import android.view.View;

import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.module.qzone.qzone.util.StringUtil;

class CommentSendClickListener
  implements View.OnClickListener
{
  final CommentButtonClickListener parent;

  CommentSendClickListener(CommentButtonClickListener parent)
  {
    this.parent = parent;
  }

  public void onClick(View view)
  {
    // The text is filtered first. A null or empty result returns without sending and leaves the
    // editor open.
    String comment = StringUtil.filterText(this.parent.commentView.moodDetail.quickComment.getText());
    if ((comment == null) || (comment.length() == 0))
      return;
    PadQQToast toast = new PadQQToast(this.parent.commentView.moodDetail.context);
    toast.setToastMsg(R.string.qzone_reply_sending);
    toast.show();
    // The bundle is tagged with the detail's data handler id. The reply names the detail's mood id
    // and owner, plus this item's feedKey and ownerUin.
    Bundle requestData = QzoneRequestDataGenerator.generatRequestData(this.parent.commentView.moodDetail.dataHandler.getHandlerId(), 1);
    this.parent.commentView.moodDetail.moodDataModel.addReply(this.parent.commentView.moodDetail.moodId, this.parent.commentView.moodDetail.ownerUin, this.parent.commentView.moodInfo.feedKey, this.parent.commentView.moodInfo.ownerUin, comment, requestData);
    // The panel closes as soon as the request is made. The sending toast is the only feedback
    // given here.
    PadApp.hideInputMethod(this.parent.commentView.moodDetail.quickComment);
    this.parent.commentView.replyPanel.removeAllViews();
    this.parent.commentView.replyPanel.setVisibility(View.GONE);
  }
}
