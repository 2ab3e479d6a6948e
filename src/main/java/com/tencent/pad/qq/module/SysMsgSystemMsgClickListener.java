package com.tencent.pad.qq.module;

import android.view.View;

/**
 * Any click closes the system message view.
 */
class SysMsgSystemMsgClickListener
  implements View.OnClickListener
{
  final TabShowSystemMsg owner;

  SysMsgSystemMsgClickListener(TabShowSystemMsg paramTabShowSystemMsg)
  {
    this.owner = paramTabShowSystemMsg;
  }

  @Override
  public void onClick(View paramView)
  {
    this.owner.closeTab();
  }
}
