/*
 * Rebuilds the adapter's rows from a list of TroopItem objects. It runs on the adapter's handler
 * thread after setItems posts it, replaces the shared items list, tells the listener whether no
 * row is flagged and refreshes the list view.
 */
package com.tencent.pad.qq.module.setting;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TroopItem;

import java.util.ArrayList;
import java.util.List;

class GroupUpdateTask
  implements Runnable
{
  GroupUpdateTask(QGroupSettingListAdapter adapter, List pItems)
  {
    this.adapter = adapter;
    this.items = pItems;
  }

  public void run() {
    this.adapter.items.clear();

    // On a null or empty source the list is left empty and refreshed, and the listener is not
    // called.
    if ((this.items == null) || (this.items.size() == 0))
    {
      this.adapter.notifyDataSetChanged();
      return;
    }

    List newlist = new ArrayList();

    // Stays true only if no troop mask equals 1; masks [0, 1, 0] make it false, so the listener
    // gets false.
    boolean checked = true;

    for (int i = 0; i < this.items.size(); i++) {
      TroopItem troopItem = (TroopItem)this.items.get(i);
      GroupItem item = new GroupItem(this.adapter);
      item.remindFlag = troopItem.getTroopMask();
      item.displayName = troopItem.getTroopName();
      item.name = troopItem.getUin();
      if (item.remindFlag == 1) {
        checked = false;
      }
      newlist.add(item);
    }
    if (this.adapter.listener != null) {
      this.adapter.listener.onCheckStateChanged(checked);
    }
    // Rows are built in a separate list first and added in one step, after the listener has been
    // told the state.
    this.adapter.items.addAll(newlist);

    this.adapter.notifyDataSetChanged();
  }

  final QGroupSettingListAdapter adapter;
  final List items;
}
