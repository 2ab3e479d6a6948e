/*
 * When the search button is clicked, runs a start-page search for the trimmed keyword. It then
 * inflates a web-content layout and requests focus on that layout's webview wrapper frame.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.padbrowser.engine.AppEngine;

class StartPageSearchClickListener
  implements View.OnClickListener
{
  final StartPage startPage;

  StartPageSearchClickListener(StartPage startPage)
  {
    this.startPage = startPage;
  }

  @Override
  public void onClick(View view)
  {
    String keyword = this.startPage.etSearchKey.getText().toString().trim();
    if (keyword != null)
    {
      // Focus and selection leave the search field before doGo runs; an empty keyword is passed on
      // as well.
      this.startPage.etSearchKey.clearFocus();
      this.startPage.etSearchKey.setSelected(false);
      this.startPage.doGo(keyword);
      View localView = ((LinearLayout)((LayoutInflater)AppEngine.getInstance().getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.mtt_web_content, null)).findViewById(R.id.mtt_flWebviewWrapper);
      ((FrameLayout)localView).requestFocus();
    }
  }
}
