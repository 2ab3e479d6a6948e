package com.tencent.pad.qq;

import android.content.DialogInterface;
import android.content.Intent;

import com.tencent.pad.qq.mainframe.GlobalManager;

class NetSettingsClickListener
  implements DialogInterface.OnClickListener
{
  final MainMsgDispatcher dispatcher;
  
  NetSettingsClickListener(MainMsgDispatcher paramMainMsgDispatcher)
  {
    this.dispatcher = paramMainMsgDispatcher;
  }
  
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    if (paramInt == 0)
    {
      Intent localIntent = new Intent("android.settings.SETTINGS");
      GlobalManager.getInstance().startActivity(localIntent);
      paramDialogInterface.dismiss();
      this.dispatcher.mainActivity.dialog = null;
      return;
    }
    paramDialogInterface.dismiss();
    this.dispatcher.mainActivity.dialog = null;
  }
}
