/*
 * When the dialog it is attached to is dismissed, tells the group setting adapter to save its
 * changes, and does nothing if no adapter was given.
 */
package com.tencent.pad.qq.module.setting;

import android.content.DialogInterface;

class AdapterDismissListener
  implements DialogInterface.OnDismissListener
{
  final SystemSettingsOthers settings;
  final QGroupSettingListAdapter adapter;

  AdapterDismissListener(SystemSettingsOthers settings, QGroupSettingListAdapter adapter)
  {
    this.settings = settings;
    this.adapter = adapter;
  }

  @Override
  public void onDismiss(DialogInterface dialog)
  {
    if (this.adapter != null)
      this.adapter.saveChanges();
  }
}
