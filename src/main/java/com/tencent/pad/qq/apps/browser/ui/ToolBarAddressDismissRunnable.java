package com.tencent.pad.qq.apps.browser.ui;

class ToolBarAddressDismissRunnable
  implements Runnable
{
  final ToolBar toolBar;

  ToolBarAddressDismissRunnable(ToolBar toolBar)
  {
    this.toolBar = toolBar;
  }

  @Override
  public void run()
  {
    if ((this.toolBar.getAddressBoxVisibility() == 0) && (this.toolBar.mAddressBoxDisplayFromWhere == -1) && (!this.toolBar.etAddressBox.hasFocus()) && (this.toolBar.mAddressBoxDismissRequestCount == 1))
      this.toolBar.setAddressBoxVisibility(8, -1);
    this.toolBar.mAddressBoxDismissRequestCount = (-1 + this.toolBar.mAddressBoxDismissRequestCount);
  }
}
