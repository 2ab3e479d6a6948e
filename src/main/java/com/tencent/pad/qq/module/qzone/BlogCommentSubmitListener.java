/*
 * Sends a reply to a blog comment from the shared quick-comment input. It filters the typed text
 * and stops if nothing is left. Otherwise it shows a sending toast, issues the add-reply request
 * tagged with the blog detail's handler id, and then clears and hides the reply box.
 */
package com.tencent.pad.qq.module.qzone;

import android.os.Bundle;
import android.view.View;

import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.module.qzone.qzone.util.StringUtil;

class BlogCommentSubmitListener
  implements View.OnClickListener
{
  final BlogCommentReplyListener replyListener;

  BlogCommentSubmitListener(BlogCommentReplyListener replyListener)
  {
    this.replyListener = replyListener;
  }

  @Override
  public void onClick(View view)
  {
    String comment = StringUtil.filterText(this.replyListener.view.blogDetail.quickComment.getText());
    // If filtering leaves null or empty text, nothing is sent and the editor stays open with its
    // text.
    if ((comment == null) || (comment.length() == 0))
      return;
    PadQQToast toast = new PadQQToast(this.replyListener.view.blogDetail.context);
    toast.setToastMsg(R.string.qzone_reply_sending);
    toast.show();
    Bundle requestData = QzoneRequestDataGenerator.generatRequestData(this.replyListener.view.blogDetail.dataHandler.getHandlerId(), 1);
    this.replyListener.view.blogDetail.blogData.requestAddCommentReply(this.replyListener.view.blogId, this.replyListener.view.commentType, this.replyListener.view.commentId, comment, requestData);
    // The editor is cleared and hidden as soon as the request is issued, without waiting for the
    // request's outcome.
    this.replyListener.view.blogDetail.quickComment.reset();
    this.replyListener.view.replyBox.removeAllViews();
    this.replyListener.view.replyBox.setVisibility(View.GONE);
  }
}
