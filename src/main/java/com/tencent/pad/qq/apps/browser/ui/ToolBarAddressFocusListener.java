/*
 * Adjusts the toolbar's clear and refresh buttons and its progress bar when the address box gains
 * or loses focus. The result depends on whether the box holds text and whether the stop icon is
 * invisible.
 */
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
    boolean refreshKeyEnable = true;
    String address = this.toolBar.etAddressBox.getText().toString();
    int i;
    if ((address != null) && (address.length() != 0))
      i = 1;
    else
      i = 0;
    if (hasFocus)
    {
      if (i != 0)
        this.toolBar.refreshClearAddressBtn(View.VISIBLE);
      else if (this.toolBar.ivAddressStop.getVisibility() == View.INVISIBLE)
        this.toolBar.updateRefreshBtn(false, View.VISIBLE);
      // While the box is being edited, the progress bar is hidden regardless of text.
      this.toolBar.setProgressBarVisibility(View.INVISIBLE);
      return;
    }
    // On losing focus, progress reappears only if the current tab is loading and the box shows
    // that tab's URL, compared ignoring case.
    if ((this.toolBar.mCurrentTab.getIsLoading()) && (this.toolBar.etAddressBox.getText().toString() != null) && (this.toolBar.etAddressBox.getText().toString().equalsIgnoreCase(this.toolBar.mCurrentTab.getUrl())))
      this.toolBar.setProgressBarVisibility(View.VISIBLE);
    this.toolBar.refreshClearAddressBtn(View.INVISIBLE);
    if (this.toolBar.ivAddressStop.getVisibility() == View.INVISIBLE)
    {
      // Refresh is disabled for empty text or an isMttUrl address; for example, an empty box gives
      // updateRefreshBtn(false, VISIBLE).
      if ((i == 0) || (UrlUtility.isMttUrl(address)))
        refreshKeyEnable = false;
      this.toolBar.updateRefreshBtn(refreshKeyEnable, View.VISIBLE);
    }
  }
}
