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

  StartPageAddressClickListener(StartPage paramStartPage)
  {
    this.startPage = paramStartPage;
  }

  @Override
  public void onClick(View paramView)
  {
    EditText localEditText = (EditText)this.startPage.mUiHandler.getToolBar().getAddressBoxLayout().findViewById(2131231506);
    Bundle localBundle = new Bundle();
    String str = localEditText.getText().toString();
    int i = MttLoader.loadUrl((Activity)this.startPage.mContext, UrlUtility.resolvValidUrl(str), localBundle);
    if (i == 4)
    {
      PadQQDialog.Builder localBuilder5 = new PadQQDialog.Builder(this.startPage.mContext).setIcon(-1);
      int[] arrayOfInt2 = new int[2];
      arrayOfInt2[0] = 2131493269;
      arrayOfInt2[1] = 2131493271;
      localBuilder5.setMessage(2131493369).setLinkifiedMessage(Html.fromHtml(this.startPage.mContext.getString(2131493367))).setItems(arrayOfInt2, new StartPageUnsupportedDialogListener(this)).show2();
      return;
    }
    if (i == 5)
    {
      PadQQDialog.Builder localBuilder4 = new PadQQDialog.Builder(this.startPage.mContext).setIcon(-1);
      int[] arrayOfInt1 = new int[2];
      arrayOfInt1[0] = 2131493269;
      arrayOfInt1[1] = 2131493271;
      localBuilder4.setMessage(2131493369).setLinkifiedMessage(Html.fromHtml(this.startPage.mContext.getString(2131493368))).setItems(arrayOfInt1, new StartPageOfflineDialogListener(this)).show2();
    }
  }
}
