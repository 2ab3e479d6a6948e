package com.tencent.pad.qq.module;

import android.content.DialogInterface;

/**
 * The received-file menu has a single item, which closes it.
 */
class SendFileDialogClickListener implements DialogInterface.OnClickListener
{
  final SendFileActivityExtends owner;

  SendFileDialogClickListener(SendFileActivityExtends owner)
  {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
