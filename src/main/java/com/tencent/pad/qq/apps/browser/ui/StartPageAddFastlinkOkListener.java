/*
 * Handles the buttons of the add-fastlink dialog. The first button checks the typed address and,
 * if it resolves, starts loading a snapshot for the chosen slot. The second button just closes the
 * dialog. Both closing paths hide the soft keyboard from the stored view before dismissing.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.framework.PadApp;
import com.tencent.padbrowser.common.utils.UrlUtility;

class StartPageAddFastlinkOkListener
  implements DialogInterface.OnClickListener
{
  final StartPage startPage;
  final EditText urlText;
  final EditText titleText;
  final int index;
  final View view;

  StartPageAddFastlinkOkListener(StartPage startPage, EditText urlText, EditText titleText, int index, View view)
  {
    this.startPage = startPage;
    this.urlText = urlText;
    this.titleText = titleText;
    this.index = index;
    this.view = view;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    switch (which)
    {
    default:
      return;
    case 0:
      String address = this.urlText.getText().toString();
      String title = this.titleText.getText().toString();
      String url = UrlUtility.resolvValidUrl(address);
      // A null or empty result from resolvValidUrl rejects the address: the toast is shown and the
      // dialog stays open so the user can correct it.
      if ((url == null) || (url.length() <= 0))
      {
        PadQQToast.makeText(this.startPage.mContext, 1, R.string.browser_invalid_url, Toast.LENGTH_LONG).show();
        return;
      }
      this.startPage.startLoadingSnapshot(url, title, this.index);
      PadApp.hideInputMethod(this.view);
      dialog.dismiss();
      return;
    // Falls through to the shared hide-and-dismiss lines after the switch; any other button value
    // has already returned without closing.
    case 1:
    }
    PadApp.hideInputMethod(this.view);
    dialog.dismiss();
  }
}
