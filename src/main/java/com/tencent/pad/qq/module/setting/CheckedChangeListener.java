/*
 * Reacts to a settings checkbox changing state by posting a CheckedChangeTask with the button's id
 * and new state to that button's message queue.
 */
package com.tencent.pad.qq.module.setting;

import android.widget.CompoundButton;

class CheckedChangeListener
  implements CompoundButton.OnCheckedChangeListener
{
  final SystemSettingsOthers settings;

  CheckedChangeListener(SystemSettingsOthers settings)
  {
    this.settings = settings;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean checked)
  {
    int id = button.getId();
    // The task runs later, after this callback returns, and the id decides which setting it
    // changes.
    button.post(new CheckedChangeTask(this, id, checked));
  }
}
