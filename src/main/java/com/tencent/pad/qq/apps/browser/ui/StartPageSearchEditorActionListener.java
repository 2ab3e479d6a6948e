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
    String str = textView.getText().toString().trim();
    if ((str != null) && (str.length() != 0) && (this.startPage.etSearchKey.isFocused()))
      this.startPage.doGo(str);
    return true;
  }
}
