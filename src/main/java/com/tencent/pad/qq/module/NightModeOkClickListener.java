package com.tencent.pad.qq.module;

import android.view.View;

import com.tencent.msfqq2011.im.bean.LoginParam;
import com.tencent.pad.qq.QQ3;

/**
 * Saves the chosen brightness and the "ask again" toggle with the login params, then closes the
 * dialog (whose dismiss listener applies the saved brightness).
 */
class NightModeOkClickListener implements View.OnClickListener
{
  final NightModeValueSeekDialog dialog;

  NightModeOkClickListener(NightModeValueSeekDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v)
  {
    LoginParam param = QQ3.getInstance().getLoginParam();
    if (param != null)
    {
      param.nightModeBrightnessValue = this.dialog.brightness;
      param.showNightModeDialog = !this.dialog.nightModeToggle.isChecked();
      QQ3.getInstance().login(param);
    }
    this.dialog.dismiss();
  }
}
