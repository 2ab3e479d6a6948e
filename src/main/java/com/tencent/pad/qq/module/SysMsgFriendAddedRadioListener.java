/*
 * Records each newly checked radio id in owner.checkedId, which the send-button listener reads to
 * choose the reply code.
 */
package com.tencent.pad.qq.module;

import android.widget.RadioGroup;

class SysMsgFriendAddedRadioListener
  implements RadioGroup.OnCheckedChangeListener
{
  final TabShowSysMsgFriendAdded owner;

  SysMsgFriendAddedRadioListener(TabShowSysMsgFriendAdded owner)
  {
    this.owner = owner;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId)
  {
    group.check(checkedId);
    this.owner.checkedId = checkedId;
  }
}
