/*
 * Forwards a click on another view to a checkbox through performClick, so the box toggles and
 * fires its own listeners as if it had been tapped.
 */
package com.tencent.pad.qq.module.setting;

import android.view.View;
import android.widget.CheckBox;

class CheckBoxClickListener
  implements View.OnClickListener
{
  final SettingsClickListener owner;
  final CheckBox checkBox;

  CheckBoxClickListener(SettingsClickListener owner, CheckBox checkBox)
  {
    this.owner = owner;
    this.checkBox = checkBox;
  }

  @Override
  public void onClick(View view)
  {
    this.checkBox.performClick();
  }
}
