/*
 * Handles the buttons of the clear chat history dialog. Index 0 confirms and index 1 only closes
 * the dialog.
 */
package com.tencent.pad.qq.module.setting;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import com.tencent.pad.qq.QQ3;

class ConfirmDialogListener
  implements DialogInterface.OnClickListener
{
  final SettingsClickListener owner;
  final View view;

  ConfirmDialogListener(SettingsClickListener owner, View view)
  {
    this.owner = owner;
    this.view = view;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    switch (which)
    {
    case 0:
    {
      CheckBox checkBox = (CheckBox)this.view.findViewById(R.id.cb_clear_recent_list);
      // The checkbox is looked up in the dialog's content view. When it is ticked, sync is started
      // and stopped again before the worker thread starts and QQ3 is released.
      if ((checkBox != null) && (checkBox.isChecked()))
      {
        QQ3.getInstance().startSync();
        QQ3.getInstance().stopSync();
      }
      this.owner.settings.startWorkerThread();
      QQ3.getInstance().release();
      dialog.dismiss();
      break;
    }
    case 1:
      dialog.dismiss();
      break;
    default:
      break;
    }
  }
}
