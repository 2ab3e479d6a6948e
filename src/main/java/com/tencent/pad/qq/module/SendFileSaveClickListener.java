package com.tencent.pad.qq.module;

import android.content.DialogInterface;

import java.io.File;

/**
 * The send-file dialog: the first item sends the file to the current session, the other closes
 * the dialog.
 */
class SendFileSaveClickListener implements DialogInterface.OnClickListener
{
  final SendFileActivityExtends owner;
  final File file;

  SendFileSaveClickListener(SendFileActivityExtends owner, File file)
  {
    this.owner = owner;
    this.file = file;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    if (which == 0)
      this.owner.sendFileMessage(this.owner.getSession(), this.file.getPath());
    dialog.dismiss();
  }
}
