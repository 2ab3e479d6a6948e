/*
 * Closes the reply editor under a mood item. It hides the keyboard, empties the item's reply
 * panel, which also detaches the shared editor, and then hides the panel.
 */
package com.tencent.pad.qq.module.qzone;

import com.tencent.pad.qq.framework.PadApp;
import android.view.View;

class CommentCancelClickListener
  implements View.OnClickListener
{
  final CommentButtonClickListener parent;

  CommentCancelClickListener(CommentButtonClickListener parent)
  {
    this.parent = parent;
  }

  public void onClick(View view)
  {
    PadApp.hideInputMethod(this.parent.commentView.moodDetail.quickComment);
    this.parent.commentView.replyPanel.removeAllViews();
    this.parent.commentView.replyPanel.setVisibility(View.GONE);
  }
}
