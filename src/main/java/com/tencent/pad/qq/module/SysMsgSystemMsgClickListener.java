/*
 * Closes the owner's system-message tab whenever the attached view is clicked.
 */
package com.tencent.pad.qq.module;

import android.view.View;

class SysMsgSystemMsgClickListener
  implements View.OnClickListener
{
  final TabShowSystemMsg owner;

  SysMsgSystemMsgClickListener(TabShowSystemMsg owner)
  {
    this.owner = owner;
  }

  @Override
  public void onClick(View v)
  {
    this.owner.closeTab();
  }
}
