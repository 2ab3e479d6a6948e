package com.tencent.pad.qq.apps.browser.ui;

import android.view.View;

import com.tencent.padbrowser.common.utils.UrlUtility;

class ToolBarAddressFocusListener
  implements View.OnFocusChangeListener
{
  final ToolBar toolBar;

  ToolBarAddressFocusListener(ToolBar toolBar)
  {
    this.toolBar = toolBar;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus)
  {
    boolean bool1 = true;
    String str = this.toolBar.etAddressBox.getText().toString();
    int i;
    if ((str != null) && (str.length() != 0))
      i = 1;
    else
      i = 0;
    if (hasFocus)
    {
      if (i != 0)
        this.toolBar.refreshClearAddressBtn(0);
      else if (this.toolBar.ivAddressStop.getVisibility() == 4)
        this.toolBar.updateRefreshBtn(false, 0);
      this.toolBar.setProgressBarVisibility(4);
      return;
    }
    if ((this.toolBar.mCurrentTab.getIsLoading()) && (this.toolBar.etAddressBox.getText().toString() != null) && (this.toolBar.etAddressBox.getText().toString().equalsIgnoreCase(this.toolBar.mCurrentTab.getUrl())))
      this.toolBar.setProgressBarVisibility(0);
    this.toolBar.refreshClearAddressBtn(4);
    if (this.toolBar.ivAddressStop.getVisibility() == 4)
    {
      ToolBar localToolBar = this.toolBar;
      if ((i == 0) || (UrlUtility.isMttUrl(str)))
        bool1 = false;
      localToolBar.updateRefreshBtn(bool1, 0);
    }
  }
}
