/*
 * On click, passes the text currently shown in the start page's second hotword view to
 * hotwordClick.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.view.View;

class StartPageHotword2ClickListener
  implements View.OnClickListener
{
  final StartPage startPage;

  StartPageHotword2ClickListener(StartPage startPage)
  {
    this.startPage = startPage;
  }

  @Override
  public void onClick(View view)
  {
    // The text is read at click time, not when the listener is built.
    String hotword = this.startPage.hotword2.getText().toString();
    this.startPage.hotwordClick(hotword);
  }
}
