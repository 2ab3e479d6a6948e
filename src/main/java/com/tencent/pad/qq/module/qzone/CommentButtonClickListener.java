/*
 * Handles a mood item's reply control. It shows the item's reply panel, takes the shared editor
 * out of whatever panel held it, resets it, and attaches new send and cancel listeners tied to
 * this item.
 */
package com.tencent.pad.qq.module.qzone;

import com.tencent.pad.qq.framework.PadApp;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Opens the reply editor under one mood item, reusing the detail's single shared quickComment.
 */
class CommentButtonClickListener
  implements View.OnClickListener
{
  final MoodItemView commentView;
  final QzoneMoodDetail moodDetail;

  CommentButtonClickListener(MoodItemView commentView, QzoneMoodDetail moodDetail)
  {
    this.commentView = commentView;
    this.moodDetail = moodDetail;
  }

  public void onClick(View view)
  {
    this.commentView.replyPanel.setVisibility(View.VISIBLE);
    // A view can have only one parent, so the editor is removed from its previous panel before it
    // is added here. removeAllViews empties that whole previous panel.
    LinearLayout parentLayout = this.commentView.moodDetail.quickComment.getParentLayout();
    if (parentLayout != null)
      parentLayout.removeAllViews();
    // The editor is reset before it is reattached. The listeners set below replace the ones bound
    // to the item that used the editor before.
    this.commentView.moodDetail.quickComment.reset();
    CommentSendClickListener sendListener = new CommentSendClickListener(this);
    CommentCancelClickListener cancelListener = new CommentCancelClickListener(this);
    PadApp.hideInputMethod(this.commentView.moodDetail.quickComment);
    this.commentView.replyPanel.addView(this.commentView.moodDetail.quickComment, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    this.commentView.moodDetail.quickComment.setParentLayout(this.commentView.replyPanel);
    this.commentView.moodDetail.quickComment.setButtonListeners(sendListener, cancelListener);
  }
}
