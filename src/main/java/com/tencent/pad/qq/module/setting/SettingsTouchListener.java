package com.tencent.pad.qq.module.setting;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.PadQQToast;

/**
 * Routes touches on paired views to the matching toggle, so either view of a pair drives the same
 * toggle.
 */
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
    case 2131232254:
    case 2131232255:
      this.settings.applyToggleState(action, this.settings.autoLoginToggle);
      break;
    case 2131232257:
    case 2131232258:
      this.settings.applyToggleState(action, this.settings.loginStatusToggle);
      break;
    case 2131232269:
    case 2131232270:
      this.settings.applyToggleState(action, this.settings.miniQQToggle);
      break;
    case 2131232287:
    case 2131232288:
      // Login-account toggle is refused with a toast while the client is not ready.
      if (!QQ3.getInstance().isReady())
      {
        PadQQToast.makeText(this.settings.context, 0, 2131493799, 0).show();
        break;
      }
      this.settings.applyToggleState(action, this.settings.loginAccountToggle);
      break;
    case 2131232291:
    case 2131232292:
      this.settings.applyToggleState(action, this.settings.mobileNetPicToggle);
      break;
    default:
      break;
    }
    // Returns false so the touch is not consumed and normal click and check handling still runs.
    return false;
  }
}
