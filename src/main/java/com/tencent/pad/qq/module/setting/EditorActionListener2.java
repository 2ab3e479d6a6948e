/*
 * Checks or unchecks every group item at once, depending on the shared initialized flag. While QQ3
 * is not ready it refuses and shows an offline toast.
 */
package com.tencent.pad.qq.module.setting;

import android.view.View;
import android.widget.Toast;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.PadQQToast;

class EditorActionListener2
  implements View.OnClickListener
{
  final SystemSettingsOthers settings;
  final QGroupSettingListAdapter adapter;

  EditorActionListener2(SystemSettingsOthers settings, QGroupSettingListAdapter adapter)
  {
    this.settings = settings;
    this.adapter = adapter;
  }

  @Override
  public void onClick(View view)
  {
    if (!QQ3.getInstance().isReady())
    {
      PadQQToast.makeText(this.settings.context, 0, R.string.group_setting_offline, Toast.LENGTH_SHORT).show();
      return;
    }
    // Example: with initialized true, all items become checked, the mask image shows off, and the
    // flag flips to false. The next click reverses this.
    if (this.settings.initialized)
    {
      this.adapter.setAllChecked(true);
      SystemSettingsOthers.mGroupmaskImg.setImageResource(R.drawable.grey_btn_check_off);
    }
    else
    {
      this.adapter.setAllChecked(false);
      SystemSettingsOthers.mGroupmaskImg.setImageResource(R.drawable.grey_btn_check_on);
    }
    this.adapter.notifyDataSetChanged();
    // The flag is flipped only after the adapter has been told to redraw.
    this.settings.initialized = !this.settings.initialized;
  }
}
