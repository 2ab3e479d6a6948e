/*
 * Handles the cancel button of an inline reply to a blog comment. It clears the shared
 * quick-comment input, removes it from this comment's reply box and hides the box, which undoes
 * what BlogCommentReplyListener set up.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.View;

class BlogCommentCancelListener
  implements View.OnClickListener
{
  final BlogCommentReplyListener replyListener;

  BlogCommentCancelListener(BlogCommentReplyListener replyListener)
  {
    this.replyListener = replyListener;
  }

  @Override
  public void onClick(View view)
  {
    this.replyListener.view.blogDetail.quickComment.reset();
    this.replyListener.view.replyBox.removeAllViews();
    this.replyListener.view.replyBox.setVisibility(View.GONE);
  }
}
