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
    String str = editText.getText().toString();
    int i = MttLoader.loadUrl((Activity)this.startPage.mContext, UrlUtility.resolvValidUrl(str), bundle);
    if (i == 4)
    {
      PadQQDialog.Builder localBuilder5 = new PadQQDialog.Builder(this.startPage.mContext).setIcon(-1);
      int[] arrayOfInt2 = new int[2];
      arrayOfInt2[0] = R.string.qq_confirm;
      arrayOfInt2[1] = R.string.qq_cancel_btn;
      localBuilder5.setMessage(R.string.browser_full_hint).setLinkifiedMessage(Html.fromHtml(this.startPage.mContext.getString(R.string.browser_full_not_installed))).setItems(arrayOfInt2, new StartPageUnsupportedDialogListener(this)).show2();
      return;
    }
    if (i == 5)
    {
      PadQQDialog.Builder localBuilder4 = new PadQQDialog.Builder(this.startPage.mContext).setIcon(-1);
      int[] arrayOfInt1 = new int[2];
      arrayOfInt1[0] = R.string.qq_confirm;
      arrayOfInt1[1] = R.string.qq_cancel_btn;
      localBuilder4.setMessage(R.string.browser_full_hint).setLinkifiedMessage(Html.fromHtml(this.startPage.mContext.getString(R.string.browser_full_offline))).setItems(arrayOfInt1, new StartPageOfflineDialogListener(this)).show2();
    }
  }
}
