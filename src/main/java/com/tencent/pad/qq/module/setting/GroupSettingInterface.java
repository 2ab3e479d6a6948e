/*
 * Callback the group adapters use to report a change in whether no row is flagged.
 */
package com.tencent.pad.qq.module.setting;

public abstract interface GroupSettingInterface
{
  /**
   * 当绑定的checkbox状态改变的时候执行
   */
  public abstract void onCheckStateChanged(boolean mode);

}
