/*
 * Loads the trimmed address box text when the keyboard action fires, passing 4 to doGo.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.view.KeyEvent;
import android.widget.TextView;

class ToolBarAddressEditorActionListener
  implements TextView.OnEditorActionListener
{
  final ToolBar toolBar;

  ToolBarAddressEditorActionListener(ToolBar toolBar)
  {
    this.toolBar = toolBar;
  }

  @Override
  public boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
  {
    String address = textView.getText().toString().trim();
    if ((address != null) && (address.length() != 0))
    {
      // Focus leaves the address box before loading; an empty address does nothing, yet true is
      // still returned.
      this.toolBar.etAddressBox.clearFocus();
      this.toolBar.doGo(address, (byte)4);
    }
    return true;
  }
}
