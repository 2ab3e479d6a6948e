/*
 * Handles a confirm/cancel dialog for the toolbar. Confirm posts MSG_OPEN_URL with a fixed address
 * to mToolBarActionHandler and dismisses; cancel only dismisses.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.content.DialogInterface;
import android.os.Message;

import com.tencent.padbrowser.engine.MainHandler;

class ToolBarMbDialogListener
  implements DialogInterface.OnClickListener
{
  final ToolBar toolBar;

  ToolBarMbDialogListener(ToolBar toolBar)
  {
    this.toolBar = toolBar;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    switch (which)
    {
    // Any other button value returns and leaves the dialog open.
    default:
      return;
    case 0:
      Message msg = this.toolBar.mToolBarActionHandler.obtainMessage(MainHandler.MSG_OPEN_URL);
      msg.obj = "http://browser-download.example/apad/";
      this.toolBar.mToolBarActionHandler.sendMessage(msg);
      dialog.dismiss();
      return;
    case 1:
    }
    dialog.dismiss();
  }
}
