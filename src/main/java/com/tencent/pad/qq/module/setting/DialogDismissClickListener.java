/*
 * Dismisses the dialog passed at construction whenever the view this listener is set on is
 * clicked.
 */
package com.tencent.pad.qq.module.setting;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener
  implements View.OnClickListener
{
  final SystemSettingsOthers settings;
  final Dialog dialog;

  DialogDismissClickListener(SystemSettingsOthers settings, Dialog dialog)
  {
    this.settings = settings;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view)
  {
    this.dialog.dismiss();
  }
}
