/*
 * Toggles the group item tapped in a list once QQ3 is ready. While offline it shows a toast and
 * changes nothing.
 */
package com.tencent.pad.qq.module.setting;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.PadQQToast;

class FeedbackClickListener
  implements AdapterView.OnItemClickListener
{
  final SystemSettingsOthers settings;
  final QGroupSettingListAdapter adapter;

  FeedbackClickListener(SystemSettingsOthers settings, QGroupSettingListAdapter adapter)
  {
    this.settings = settings;
    this.adapter = adapter;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    if (!QQ3.getInstance().isReady())
    {
      PadQQToast.makeText(this.settings.context, 0, R.string.group_setting_offline, Toast.LENGTH_SHORT).show();
      return;
    }
    // The item is read from the list's own adapter at the tapped position. The toggle goes to the
    // stored adapter together with the row's group_setup_bt image.
    GroupItem item = (GroupItem)parent.getAdapter().getItem(position);
    ImageView imageView = (ImageView)view.findViewById(R.id.group_setup_bt);
    // The toggle happens only when the row has that image and the item is non-null. Both checks
    // are always evaluated.
    if ((imageView != null) & (item != null))
      this.adapter.toggleItem(item, imageView);
  }
}
