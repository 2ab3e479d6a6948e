/*
 * Closes the owner's friend-denied tab on any click of the view it is attached to.
 */
package com.tencent.pad.qq.module;

import android.view.View;

class SysMsgFriendDeniedClickListener
  implements View.OnClickListener
{
  final TabShowSysMsgFriendDennied owner;

  SysMsgFriendDeniedClickListener(TabShowSysMsgFriendDennied owner)
  {
    this.owner = owner;
  }

  @Override
  public void onClick(View v)
  {
    this.owner.closeTab();
  }
}
