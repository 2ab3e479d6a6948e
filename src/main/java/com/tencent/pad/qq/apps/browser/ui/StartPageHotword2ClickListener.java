package com.tencent.pad.qq.apps.browser.ui;

import android.view.View;

class StartPageHotword2ClickListener
  implements View.OnClickListener
{
  final StartPage startPage;

  StartPageHotword2ClickListener(StartPage paramStartPage)
  {
    this.startPage = paramStartPage;
  }

  @Override
  public void onClick(View paramView)
  {
    String str = this.startPage.hotword2.getText().toString();
    this.startPage.hotwordClick(str);
  }
}
