/*
 * Handles one pending dismissal request for the toolbar address box and hides the box only on the
 * last request.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.view.View;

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
    // Hides only when the count is 1; with two requests queued, the first run just lowers 2 to 1,
    // and the second may hide.
    if ((this.toolBar.getAddressBoxVisibility() == View.VISIBLE) && (this.toolBar.mAddressBoxDisplayFromWhere == -1) && (!this.toolBar.etAddressBox.hasFocus()) && (this.toolBar.mAddressBoxDismissRequestCount == 1))
      this.toolBar.setAddressBoxVisibility(8, -1);
    this.toolBar.mAddressBoxDismissRequestCount = (-1 + this.toolBar.mAddressBoxDismissRequestCount);
  }
}
