/*
 * Opens the inline reply box when the reply button is tapped. The comment view's single
 * quick-comment widget is moved into this comment's input panel and given fresh submit and cancel
 * listeners. Those listeners reach the view back through this object's commentView field.
 */
package com.tencent.pad.qq.module.qzone.qq.ui;

import android.view.View;
import android.widget.LinearLayout;

class CommentClickListener implements View.OnClickListener
{
    final PhotoCommentView commentView;

    CommentClickListener(PhotoCommentView commentView)
    {
        this.commentView = commentView;
    }

    @Override
    public void onClick(View v)
    {
        commentView.inputPanel.setVisibility(View.VISIBLE);
        // A view can only have one parent, so the widget must leave any panel it still sits in
        // before addView below, or addView throws IllegalStateException.
        LinearLayout parent = commentView.quickComment.getParentLayout();
        if (parent != null)
        {
            parent.removeAllViews();
        }

        View.OnClickListener submitButtonClickListener = new CommentSubmitListener(
                this);
        View.OnClickListener cancelButtonClickListener = new CommentCancelListener(
                this);

        // The text is cleared so a draft typed under another comment does not carry over.
        commentView.quickComment.reset();
        commentView.inputPanel.addView(commentView.quickComment,
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
        commentView.quickComment.setParentLayout(commentView.inputPanel);
        commentView.quickComment.setButtonListeners(
                submitButtonClickListener, cancelButtonClickListener);
    }
}
