/*
 * Clears the start page's reference to the add-fastlink dialog whenever that dialog is dismissed,
 * whether by a button or by cancelling.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.content.DialogInterface;

class StartPageAddFastlinkDismissListener
  implements DialogInterface.OnDismissListener
{
  final StartPage startPage;

  StartPageAddFastlinkDismissListener(StartPage startPage)
  {
    this.startPage = startPage;
  }

  @Override
  public void onDismiss(DialogInterface dialog)
  {
    this.startPage.mAddFastlinkDialog = null;
  }
}
