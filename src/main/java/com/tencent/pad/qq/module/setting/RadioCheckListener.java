/*
 * Listener for the night-mode radio group that bindListeners registers; it receives the id of the
 * checked button.
 */
package com.tencent.pad.qq.module.setting;

import android.widget.RadioGroup;

class RadioCheckListener
  implements RadioGroup.OnCheckedChangeListener
{
  RadioCheckListener(SystemSettingsOthers systemSettingsOthers)
  {
    this.owner = systemSettingsOthers;
  }

  public void onCheckedChanged(RadioGroup group, int checkedId) {
    switch (checkedId) {
    }
  }

  final SystemSettingsOthers owner;
}
