/*
 * Keeps the clear and go buttons in step with the address box text; only onTextChanged acts.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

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
  public void afterTextChanged(Editable s)
  {
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
    String address = s.toString();
    if ((address != null) && (address.length() != 0))
    {
      // The clear button changes only while the box has focus.
      if (this.toolBar.etAddressBox.isFocused())
        this.toolBar.refreshClearAddressBtn(View.VISIBLE);
      // For an MttPage address, the go button keeps whatever enabled state it already had.
      if (!MttPage.isMttPage(address))
        this.toolBar.ivGoToUrl.setEnabled(true);
    }
    else
    {
      if (this.toolBar.etAddressBox.isFocused())
        this.toolBar.refreshClearAddressBtn(View.INVISIBLE);
      // Empty text deselects the box and disables go whether or not the box is focused.
      this.toolBar.etAddressBox.setSelected(false);
      this.toolBar.ivGoToUrl.setEnabled(false);
    }
  }
}
