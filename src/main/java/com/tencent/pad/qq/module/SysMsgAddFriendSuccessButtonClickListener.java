/*
 * Forwards any click to the moreButton passed at construction through performClick, so the clicked
 * view runs the same action as that button.
 */
package com.tencent.pad.qq.module;

import android.view.View;
import android.widget.ImageButton;

class SysMsgAddFriendSuccessButtonClickListener
  implements View.OnClickListener
{
  final TabShowSysMsgAddFriendSuccess owner;
  final ImageButton moreButton;

  SysMsgAddFriendSuccessButtonClickListener(TabShowSysMsgAddFriendSuccess owner, ImageButton moreButton)
  {
    this.owner = owner;
    this.moreButton = moreButton;
  }

  @Override
  public void onClick(View v)
  {
    this.moreButton.performClick();
  }
}
