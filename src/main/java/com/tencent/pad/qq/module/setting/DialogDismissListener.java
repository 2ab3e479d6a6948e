/*
 * Click handler that dismisses a given dialog; showFeedbackDialog fits one to the feedback
 * dialog's back button.
 */
package com.tencent.pad.qq.module.setting;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener
  implements View.OnClickListener
{
  final Dialog dialog;

  DialogDismissListener(SystemSettingsOthers systemSettingsOthers, Dialog dialog)
  {
    this.owner = systemSettingsOthers;
    this.dialog = dialog;
  }

  public void onClick(View v) {
    // The null check lets the listener be built without a dialog, in which case clicks do nothing.
    if (this.dialog != null)
      this.dialog.dismiss();
  }

  final SystemSettingsOthers owner;
}
