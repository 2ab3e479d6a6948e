/*
 * Opens the inline reply editor under one blog comment. The blog detail owns a single quickComment
 * input that moves between comments. On a click it is taken out of its previous parent, reset,
 * added to this comment's replyBox, recorded as living there, and given new submit and cancel
 * listeners bound to this comment.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.View;
import android.widget.LinearLayout;

class BlogCommentReplyListener
  implements View.OnClickListener
{
  final BlogCommentView view;
  final QzoneBlogDetail blogDetail;

  BlogCommentReplyListener(BlogCommentView view, QzoneBlogDetail blogDetail)
  {
    this.view = view;
    this.blogDetail = blogDetail;
  }

  @Override
  public void onClick(View v)
  {
    this.view.replyBox.setVisibility(View.VISIBLE);
    // detach the shared reply input from whichever comment currently holds it
    LinearLayout parentLayout = this.view.blogDetail.quickComment.getParentLayout();
    if (parentLayout != null)
      parentLayout.removeAllViews();
    // Both listeners keep this object so that they can later reach this comment's view, its ids
    // and its replyBox.
    BlogCommentSubmitListener submitListener = new BlogCommentSubmitListener(this);
    BlogCommentCancelListener cancelListener = new BlogCommentCancelListener(this);
    this.view.blogDetail.quickComment.reset();
    this.view.replyBox.addView(this.view.blogDetail.quickComment, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    // Recording the new parent lets the next reply click, on any comment, empty this box before it
    // takes the input away.
    this.view.blogDetail.quickComment.setParentLayout(this.view.replyBox);
    this.view.blogDetail.quickComment.setButtonListeners(submitListener, cancelListener);
  }
}
