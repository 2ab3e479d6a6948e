/*
 * Handles the cancel button of the inline reply box: it clears the quick-comment input, detaches
 * it from the comment view's input panel and hides that panel.
 */
package com.tencent.pad.qq.module.qzone.qq.ui;

import android.view.View;

class CommentCancelListener implements View.OnClickListener
{
    final CommentClickListener owner;

    CommentCancelListener(CommentClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        owner.commentView.quickComment.reset();
        owner.commentView.inputPanel.removeAllViews();
        owner.commentView.inputPanel.setVisibility(View.GONE);
    }
}
