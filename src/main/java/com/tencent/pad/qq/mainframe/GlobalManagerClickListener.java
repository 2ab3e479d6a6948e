/*
 * Dialog button handler: which 0 logs out to the login selection and then dismisses, which 1 only
 * dismisses, and any other value returns leaving the dialog open.
 */
package com.tencent.pad.qq.mainframe;

import android.content.DialogInterface;

class GlobalManagerClickListener
  implements DialogInterface.OnClickListener
{
  final GlobalManager manager;

  GlobalManagerClickListener(GlobalManager manager)
  {
    this.manager = manager;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    switch (which)
    {
    default:
      return;
    case 0:
      this.manager.logoutToLoginSelect();
      dialog.dismiss();
      return;
    case 1:
      dialog.dismiss();
      return;
    }
  }
}
