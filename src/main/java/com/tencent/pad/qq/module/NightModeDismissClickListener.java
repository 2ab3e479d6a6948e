package com.tencent.pad.qq.module;

import android.view.View;

/**
 * Closes the dialog without saving; its dismiss listener puts the saved brightness back.
 */
class NightModeDismissClickListener implements View.OnClickListener
{
  final NightModeValueSeekDialog dialog;

  NightModeDismissClickListener(NightModeValueSeekDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v)
  {
    this.dialog.dismiss();
  }
}
