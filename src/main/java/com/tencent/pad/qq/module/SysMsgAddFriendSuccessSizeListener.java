/*
 * Dismisses the owner's group popup whenever the custom layout reports a size change, so a
 * dropdown anchored to the old layout does not stay open.
 */
package com.tencent.pad.qq.module;

import com.tencent.pad.qq.component.CustomLinearLayout;

class SysMsgAddFriendSuccessSizeListener
  implements CustomLinearLayout.OnSizeChangedListener
{
  final TabShowSysMsgAddFriendSuccess owner;

  SysMsgAddFriendSuccessSizeListener(TabShowSysMsgAddFriendSuccess owner)
  {
    this.owner = owner;
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh)
  {
    if (this.owner.groupPopup != null)
      this.owner.groupPopup.dismiss();
  }
}
