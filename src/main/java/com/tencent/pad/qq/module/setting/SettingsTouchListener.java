/*
 * Routes touches on each toggle row or its label to applyToggleState, with the raw event action
 * and that row's toggle. It returns false every time, so the touch is never consumed and normal
 * click handling still runs.
 */
package com.tencent.pad.qq.module.setting;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.PadQQToast;

class SettingsTouchListener
  implements View.OnTouchListener
{
  final SystemSettingsOthers settings;

  SettingsTouchListener(SystemSettingsOthers settings)
  {
    this.settings = settings;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    int id = view.getId();
    int action = event.getAction();
    switch (id)
    {
    case R.id.autoLogin_layout:
    case R.id.autoLogin_checkboxText:
      this.settings.applyToggleState(action, this.settings.autoLoginToggle);
      break;
    case R.id.invibleLogin_layout:
    case R.id.invibleLogin_checkboxText:
      this.settings.applyToggleState(action, this.settings.loginStatusToggle);
      break;
    case R.id.miniqq_layout:
    case R.id.miniqq_checkboxText:
      this.settings.applyToggleState(action, this.settings.miniQQToggle);
      break;
    case R.id.withPcOnline_layout:
    case R.id.withPcOnline_checkboxText:
      // Only the PC-online row checks readiness. When QQ3 is offline it shows a toast and skips
      // the toggle, but still returns false.
      if (!QQ3.getInstance().isReady())
      {
        PadQQToast.makeText(this.settings.context, 0, R.string.group_setting_offline, Toast.LENGTH_SHORT).show();
        break;
      }
      this.settings.applyToggleState(action, this.settings.loginAccountToggle);
      break;
    case R.id.auto_recvImg_layout:
    case R.id.auto_recvImg_layout_boxText:
      this.settings.applyToggleState(action, this.settings.mobileNetPicToggle);
      break;
    default:
      break;
    }
    return false;
  }
}
