package com.tencent.pad.qq.module;

import android.view.View;

/**
 * Any click on the denied-request view closes it.
 */
class SysMsgFriendDeniedClickListener
  implements View.OnClickListener
{
  final TabShowSysMsgFriendDennied owner;

  SysMsgFriendDeniedClickListener(TabShowSysMsgFriendDennied paramTabShowSysMsgFriendDennied)
  {
    this.owner = paramTabShowSysMsgFriendDennied;
  }

  @Override
  public void onClick(View paramView)
  {
    this.owner.closeTab();
  }
}
