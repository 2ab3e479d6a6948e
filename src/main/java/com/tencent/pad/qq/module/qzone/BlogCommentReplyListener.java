package com.tencent.pad.qq.module.qzone;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Moves the single reply input owned by the blog detail into this comment's reply box, and points
 * its submit and cancel buttons at this comment.
 */
class BlogCommentReplyListener
  implements View.OnClickListener
{
  final BlogCommentView view;
  final QzoneBlogDetail blogDetail;

  BlogCommentReplyListener(BlogCommentView paramBlogCommentView, QzoneBlogDetail paramQzoneBlogDetail)
  {
    this.view = paramBlogCommentView;
    this.blogDetail = paramQzoneBlogDetail;
  }

  @Override
  public void onClick(View paramView)
  {
    this.view.replyBox.setVisibility(0);
    // detach the shared reply input from whichever comment currently holds it
    LinearLayout localLinearLayout1 = this.view.blogDetail.quickComment.getParentLayout();
    // A view can have only one parent, so the input must leave its previous box before it is added
    // here.
    if (localLinearLayout1 != null)
      localLinearLayout1.removeAllViews();
    BlogCommentSubmitListener localBlogCommentSubmitListener = new BlogCommentSubmitListener(this);
    BlogCommentCancelListener localBlogCommentCancelListener = new BlogCommentCancelListener(this);
    // Clears any text typed for the comment that previously held the input.
    this.view.blogDetail.quickComment.reset();
    this.view.replyBox.addView(this.view.blogDetail.quickComment, new LinearLayout.LayoutParams(-1, -2));
    // Records the new holder so the next reply click can detach the input from here.
    this.view.blogDetail.quickComment.setParentLayout(this.view.replyBox);
    this.view.blogDetail.quickComment.setButtonListeners(localBlogCommentSubmitListener, localBlogCommentCancelListener);
  }
}
