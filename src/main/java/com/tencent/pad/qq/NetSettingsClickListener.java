/*
 * Click listener for the network-unavailable dialog built by MainMsgDispatcher: item 0 opens the
 * system settings screen through GlobalManager, and any other item just closes the dialog. Both
 * paths dismiss the dialog and reset the main activity's dialog field to null.
 */
package com.tencent.pad.qq;

import android.content.DialogInterface;
import android.content.Intent;

import com.tencent.pad.qq.mainframe.GlobalManager;

class NetSettingsClickListener
  implements DialogInterface.OnClickListener
{
  final MainMsgDispatcher dispatcher;
  
  NetSettingsClickListener(MainMsgDispatcher dispatcher)
  {
    this.dispatcher = dispatcher;
  }
  
  public void onClick(DialogInterface dialog, int which)
  {
    if (which == 0)
    {
      Intent localIntent = new Intent("android.settings.SETTINGS");
      GlobalManager.getInstance().startActivity(localIntent);
      dialog.dismiss();
      this.dispatcher.mainActivity.dialog = null;
      return;
    }
    dialog.dismiss();
    this.dispatcher.mainActivity.dialog = null;
  }
}
