/*
 * Opens the system-message view's label as a URL through its tab manager when clicked. A null or
 * empty label does nothing.
 */
package com.tencent.pad.qq.module;

import android.view.View;

class SysMsgHandlerViewClickListener
  implements View.OnClickListener
{
  final TabShowSysMsgHandler.TabShowSysMsgView sysMsgView;

  SysMsgHandlerViewClickListener(TabShowSysMsgHandler.TabShowSysMsgView sysMsgView)
  {
    this.sysMsgView = sysMsgView;
  }

  @Override
  public void onClick(View v)
  {
    if ((this.sysMsgView.label == null) || (this.sysMsgView.label.length() == 0))
      return;
    this.sysMsgView.tabManager.openUrl(this.sysMsgView.label);
  }
}
