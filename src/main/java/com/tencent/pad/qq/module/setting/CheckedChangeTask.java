/*
 * Applies one settings checkbox change, chosen by view id, when the posted task runs. Four of the
 * ids edit a field of the current LoginParam and pass it back through QQ3.login. The mini option
 * is instead stored as a boolean in per-account shared preferences. If no login params exist, the
 * change is skipped without any message.
 */
package com.tencent.pad.qq.module.setting;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.tencent.msfqq2011.im.bean.LoginParam;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.PadQQToast;

class CheckedChangeTask
  implements Runnable
{
  final CheckedChangeListener owner;
  final int viewId;
  final boolean checked;

  CheckedChangeTask(CheckedChangeListener owner, int viewId, boolean checked)
  {
    this.owner = owner;
    this.viewId = viewId;
    this.checked = checked;
  }

  @Override
  public void run()
  {
    switch (this.viewId)
    {
    case R.id.autoLogin_checkboxItem:
    {
      LoginParam loginParam = QQ3.getInstance().getLoginParam();
      if (loginParam != null)
      {
        loginParam.autoLogin = this.checked;
        QQ3.getInstance().login(loginParam);
      }
      break;
    }
    case R.id.invibleLogin_checkboxItem:
    {
      LoginParam loginParam = QQ3.getInstance().getLoginParam();
      if (loginParam != null)
      {
        // A checked box stores 41 in loginStatus and an unchecked box stores 11.
        if (this.checked)
          loginParam.loginStatus = 41L;
        else
          loginParam.loginStatus = 11L;
        QQ3.getInstance().login(loginParam);
      }
      break;
    }
    case R.id.miniqq_checkboxItem:
    {
      // The preferences file name is "padqq_settings" with the self account appended, so each
      // account keeps its own value. Mode 0 is private.
      SharedPreferences.Editor editor = this.owner.settings.context.getSharedPreferences("padqq_settings" + QQ3.getInstance().getSelfAccount(), 0).edit();
      editor.putBoolean("enable_qqmini", this.checked);
      editor.commit();
      break;
    }
    case R.id.withPcOnline_checkboxItem:
    {
      // In this switch, only this option is refused while QQ3 is not ready. It shows an offline
      // toast instead of changing anything.
      if (!QQ3.getInstance().isReady())
      {
        PadQQToast.makeText(this.owner.settings.context, 0, R.string.group_setting_offline, Toast.LENGTH_SHORT).show();
        break;
      }
      LoginParam loginParam = QQ3.getInstance().getLoginParam();
      if (loginParam != null)
      {
        loginParam.loginAccount = this.checked;
        QQ3.getInstance().login(loginParam);
      }
      break;
    }
    case R.id.auto_recvImg_checkboxItem:
    {
      LoginParam loginParam = QQ3.getInstance().getLoginParam();
      if (loginParam != null)
      {
        loginParam.mobileNetAcceptPic = this.checked;
        QQ3.getInstance().login(loginParam);
      }
      break;
    }
    // Ids not listed here are ignored.
    default:
      break;
    }
  }
}
