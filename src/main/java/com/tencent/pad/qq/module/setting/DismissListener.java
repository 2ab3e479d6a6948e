/*
 * Receives the group settings check state and copies it into the settings' initialized flag. It
 * also updates the shared static mGroupmaskImg, showing the checked-on image for true and the
 * checked-off image for false.
 */
package com.tencent.pad.qq.module.setting;

class DismissListener
  implements GroupSettingInterface
{
  final SystemSettingsOthers settings;

  DismissListener(SystemSettingsOthers settings)
  {
    this.settings = settings;
  }

  @Override
  public void onCheckStateChanged(boolean checked)
  {
    this.settings.initialized = checked;
    if (checked)
    {
      SystemSettingsOthers.mGroupmaskImg.setImageResource(R.drawable.grey_btn_check_on);
      return;
    }
    SystemSettingsOthers.mGroupmaskImg.setImageResource(R.drawable.grey_btn_check_off);
  }
}
