/*
 * Cleans up after the search-engine selection popup closes. It lets the popup handle an outside
 * dismissal, deselects the engine icon and clears the button's popup reference.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.widget.PopupWindow;

class StartPageSearchSelectDismissListener
  implements PopupWindow.OnDismissListener
{
  final StartPage startPage;
  final SearchEngineSelectButton button;

  StartPageSearchSelectDismissListener(StartPage paramStartPage, SearchEngineSelectButton paramSearchEngineSelectButton)
  {
    this.startPage = paramStartPage;
    this.button = paramSearchEngineSelectButton;
  }

  @Override
  public void onDismiss()
  {
    if (this.startPage.pwSearchSelectDialog.isOutsideTouchable())
      this.startPage.pwSearchSelectDialog.handleOutsideDismiss();
    if (this.startPage.ivSearchEngineIcon.isSelected())
      this.startPage.ivSearchEngineIcon.setSelected(false);
    // With the reference cleared, the button no longer points at the closed popup.
    this.button.setPopupWindow(null);
  }
}
