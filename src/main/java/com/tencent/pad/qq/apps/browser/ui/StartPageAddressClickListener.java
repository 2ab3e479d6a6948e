/*
 * On a click, reads the toolbar's address box text and hands the resolved address to MttLoader
 * with an empty bundle. Depending on the result code, it may show one of two confirm/cancel
 * dialogs. Their listeners receive this listener and reach the start page's handler through it.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;

import com.tencent.pad.qq.component.PadQQDialog;
import com.tencent.padbrowser.common.utils.UrlUtility;

class StartPageAddressClickListener
  implements View.OnClickListener
{
  final StartPage startPage;

  StartPageAddressClickListener(StartPage startPage)
  {
    this.startPage = startPage;
  }

  @Override
  public void onClick(View view)
  {
    EditText editText = (EditText)this.startPage.mUiHandler.getToolBar().getAddressBoxLayout().findViewById(R.id.mtt_etAddressBox);
    Bundle bundle = new Bundle();
    String address = editText.getText().toString();
    int result = MttLoader.loadUrl((Activity)this.startPage.mContext, UrlUtility.resolvValidUrl(address), bundle);
    // When the result is not-installed, the dialog shows the not-installed hint, and
    // StartPageUnsupportedDialogListener handles its buttons.
    if (result == MttLoader.RESULT_NOT_INSTALLED)
    {
      PadQQDialog.Builder builder = new PadQQDialog.Builder(this.startPage.mContext).setIcon(-1);
      int[] buttons = new int[2];
      buttons[0] = R.string.qq_confirm;
      buttons[1] = R.string.qq_cancel_btn;
      builder.setMessage(R.string.browser_full_hint).setLinkifiedMessage(Html.fromHtml(this.startPage.mContext.getString(R.string.browser_full_not_installed))).setItems(buttons, new StartPageUnsupportedDialogListener(this)).show2();
      return;
    }
    // Result 5 gets the offline hint instead; any other result code ends the click with no further
    // action.
    if (result == 5)
    {
      PadQQDialog.Builder builder = new PadQQDialog.Builder(this.startPage.mContext).setIcon(-1);
      int[] buttons = new int[2];
      buttons[0] = R.string.qq_confirm;
      buttons[1] = R.string.qq_cancel_btn;
      builder.setMessage(R.string.browser_full_hint).setLinkifiedMessage(Html.fromHtml(this.startPage.mContext.getString(R.string.browser_full_offline))).setItems(buttons, new StartPageOfflineDialogListener(this)).show2();
    }
  }
}
