/*
 * On click, passes the text currently shown in the start page's third hotword view to
 * hotwordClick.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.view.View;

class StartPageHotword3ClickListener
  implements View.OnClickListener
{
  final StartPage startPage;

  StartPageHotword3ClickListener(StartPage startPage)
  {
    this.startPage = startPage;
  }

  @Override
  public void onClick(View view)
  {
    // The text is read at click time, not when the listener is built.
    String hotword = this.startPage.hotword3.getText().toString();
    this.startPage.hotwordClick(hotword);
  }
}
