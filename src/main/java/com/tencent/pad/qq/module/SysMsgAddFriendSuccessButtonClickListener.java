package com.tencent.pad.qq.module;

import android.view.View;
import android.widget.ImageButton;

/**
 * Sends a click on the attached view on to the "more" button, so both share one action.
 */
class SysMsgAddFriendSuccessButtonClickListener
  implements View.OnClickListener
{
  final TabShowSysMsgAddFriendSuccess owner;
  final ImageButton moreButton;

  SysMsgAddFriendSuccessButtonClickListener(TabShowSysMsgAddFriendSuccess paramTabShowSysMsgAddFriendSuccess, ImageButton paramImageButton)
  {
    this.owner = paramTabShowSysMsgAddFriendSuccess;
    this.moreButton = paramImageButton;
  }

  @Override
  public void onClick(View paramView)
  {
    this.moreButton.performClick();
  }
}
