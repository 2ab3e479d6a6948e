/*
 * Row click handler tied to one GroupItem and its status image, so a recycled row always acts on
 * the item last bound to it.
 */
package com.tencent.pad.qq.module.setting;

import android.view.View;
import android.widget.ImageView;

class GroupToggleClickListener
  implements View.OnClickListener
{
  GroupToggleClickListener(QGroupSettingListAdapter adapter, GroupItem item, ImageView signStatus)
  {
    this.adapter = adapter;
    this.item = item;
    this.signStatus = signStatus;
  }

  public void onClick(View v) {
    // toggleItem flips the flag, swaps the image and notifies the listener.
    this.adapter.toggleItem(this.item, this.signStatus);
  }

  final GroupItem item;
  final ImageView signStatus;
  final QGroupSettingListAdapter adapter;
}
