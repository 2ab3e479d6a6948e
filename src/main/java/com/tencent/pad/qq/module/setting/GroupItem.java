/*
 * One row of the group message setting list. remindFlag starts at -1 until GroupUpdateTask fills
 * it from the troop's mask.
 */
package com.tencent.pad.qq.module.setting;

class GroupItem
{
  public String displayName;
  public String name;
  public int remindFlag;

  GroupItem(QGroupSettingListAdapter adapter)
  {
    this.owner = adapter;
    this.remindFlag = -1;
  }
  final QGroupSettingListAdapter owner;
}
