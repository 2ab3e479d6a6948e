package com.tencent.pad.qq.mainframe;

import android.content.DialogInterface;

class GlobalManagerClickListener
  implements DialogInterface.OnClickListener
{
  final GlobalManager manager;

  GlobalManagerClickListener(GlobalManager paramGlobalManager)
  {
    this.manager = paramGlobalManager;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Button index 0 logs out to the login selection screen and index 1 only dismisses. Other
    // indices leave the dialog open.
    switch (paramInt)
    {
    default:
      return;
    case 0:
      this.manager.logoutToLoginSelect();
      paramDialogInterface.dismiss();
      return;
    case 1:
      paramDialogInterface.dismiss();
      return;
    }
  }
}
