package com.tencent.pad.qq.apps.browser.ui;

class TabsBarScrollToRunnable
  implements Runnable
{
  final TabsBar tabsBar;
  final int index;

  TabsBarScrollToRunnable(TabsBar paramTabsBar, int paramInt)
  {
    this.tabsBar = paramTabsBar;
    this.index = paramInt;
  }

  @Override
  public void run()
  {
    this.tabsBar.scrollView.scrollTo(this.index, 0);
  }
}
