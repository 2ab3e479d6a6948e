/*
 * Index 0 of the picture cache dialog starts a DeleteCacheThread and closes the dialog. Index 1
 * only closes it.
 */
package com.tencent.pad.qq.module.setting;

import android.content.DialogInterface;

class DeleteCacheDialogListener
  implements DialogInterface.OnClickListener
{
  final SettingsClickListener owner;

  DeleteCacheDialogListener(SettingsClickListener owner)
  {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    switch (which)
    {
    case 0:
      // Deletion runs on its own named thread, so the dialog can close while the files are
      // removed.
      new DeleteCacheThread(this, "SystemSettingsdel_all_picture").start();
      dialog.dismiss();
      break;
    case 1:
      dialog.dismiss();
      break;
    default:
      break;
    }
  }
}
