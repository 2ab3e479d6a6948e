/*
 * Starts a search from the keyboard action of the start-page search field.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.view.KeyEvent;
import android.widget.TextView;

class StartPageSearchEditorActionListener
  implements TextView.OnEditorActionListener
{
  final StartPage startPage;

  StartPageSearchEditorActionListener(StartPage startPage)
  {
    this.startPage = startPage;
  }

  @Override
  public boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
  {
    String keyword = textView.getText().toString().trim();
    // Searches only for a non-empty keyword while the field is focused; true is returned either
    // way.
    if ((keyword != null) && (keyword.length() != 0) && (this.startPage.etSearchKey.isFocused()))
      this.startPage.doGo(keyword);
    return true;
  }
}
