/*
 * One row of the reminder list; remindFlag starts at -1 until RemindUpdateTask copies the troop
 * mask into it.
 */
package com.tencent.pad.qq.module.setting;

class RemindItem
{
  public String displayName;
  public String name;
  public int remindFlag;

  RemindItem(QGroupChatRemindListAdapter adapter)
  {
    this.owner = adapter;
    this.remindFlag = -1;
  }
  final QGroupChatRemindListAdapter owner;
}
