package com.tencent.pad.qq.apps.browser.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.tencent.padbrowser.engine.webview.MttPage;

class ToolBarAddressTextWatcher
  implements TextWatcher
{
  final ToolBar toolBar;

  ToolBarAddressTextWatcher(ToolBar toolBar)
  {
    this.toolBar = toolBar;
  }

  @Override
  public void afterTextChanged(Editable paramEditable)
  {
  }

  @Override
  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    String str = paramCharSequence.toString();
    if ((str != null) && (str.length() != 0))
    {
      if (this.toolBar.etAddressBox.isFocused())
        this.toolBar.refreshClearAddressBtn(0);
      if (!MttPage.isMttPage(str))
        this.toolBar.ivGoToUrl.setEnabled(true);
    }
    else
    {
      if (this.toolBar.etAddressBox.isFocused())
        this.toolBar.refreshClearAddressBtn(4);
      this.toolBar.etAddressBox.setSelected(false);
      this.toolBar.ivGoToUrl.setEnabled(false);
    }
  }
}
