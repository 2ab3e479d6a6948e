package com.tencent.pad.qq.module;

import android.widget.RadioGroup;

/**
 * Keeps the chosen reply option in the tab so the send click can read it.
 */
class SysMsgFriendAddedRadioListener
  implements RadioGroup.OnCheckedChangeListener
{
  final TabShowSysMsgFriendAdded owner;

  SysMsgFriendAddedRadioListener(TabShowSysMsgFriendAdded paramTabShowSysMsgFriendAdded)
  {
    this.owner = paramTabShowSysMsgFriendAdded;
  }

  @Override
  public void onCheckedChanged(RadioGroup paramRadioGroup, int paramInt)
  {
    paramRadioGroup.check(paramInt);
    this.owner.checkedId = paramInt;
  }
}
