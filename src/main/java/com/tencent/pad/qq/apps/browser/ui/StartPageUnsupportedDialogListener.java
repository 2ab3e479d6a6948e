/*
 * Handles the buttons of the not-installed dialog shown by StartPageAddressClickListener. Confirm
 * posts MSG_OPEN_URL with a fixed address to the start page's toolbar action handler and
 * dismisses; cancel only dismisses.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.content.DialogInterface;
import android.os.Message;

import com.tencent.padbrowser.engine.MainHandler;

class StartPageUnsupportedDialogListener
  implements DialogInterface.OnClickListener
{
  final StartPageAddressClickListener addressClickListener;

  StartPageUnsupportedDialogListener(StartPageAddressClickListener addressClickListener)
  {
    this.addressClickListener = addressClickListener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    switch (which)
    {
    // Other button values return without closing the dialog.
    default:
      return;
    case 0:
      Message msg = this.addressClickListener.startPage.mToolBarActionHandler.obtainMessage(MainHandler.MSG_OPEN_URL);
      msg.obj = "http://browser-download.example/apad/";
      this.addressClickListener.startPage.mToolBarActionHandler.sendMessage(msg);
      dialog.dismiss();
      return;
    case 1:
    }
    dialog.dismiss();
  }
}
