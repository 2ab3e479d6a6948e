/*
 * A click handler whose onClick does nothing, so clicks on a view using it have no effect.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.view.View;

class StartPageEmptyClickListener
  implements View.OnClickListener
{
  final StartPage startPage;

  StartPageEmptyClickListener(StartPage startPage)
  {
    this.startPage = startPage;
  }

  @Override
  public void onClick(View view)
  {
  }
}
