/*
 * Passes a row tap to the adapter's toggle, along with the row's status image so the adapter can
 * redraw the check mark. Rows whose item is null are ignored.
 */
package com.tencent.pad.qq.module.setting;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

/**
 * Tapping a group row switches its message reminder, like tapping its check mark.
 */
class GroupItemClickListener implements AdapterView.OnItemClickListener
{
  final SystemSettingsOthers settings;
  final QGroupSettingListAdapter adapter;

  GroupItemClickListener(SystemSettingsOthers settings, QGroupSettingListAdapter adapter)
  {
    this.settings = settings;
    this.adapter = adapter;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    GroupItem item = (GroupItem) this.adapter.getItem(position);
    // The status image is looked up inside the tapped row, so the toggle updates the view on
    // screen.
    if (item != null)
      this.adapter.toggleItem(item, (ImageView) view.findViewById(R.id.qgroup_sign_status_image));
  }
}
