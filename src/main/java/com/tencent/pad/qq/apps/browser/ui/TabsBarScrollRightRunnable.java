/*
 * When run, scrolls the tabs bar's scroll view fully in one direction through fullScroll.
 */
package com.tencent.pad.qq.apps.browser.ui;

class TabsBarScrollRightRunnable
  implements Runnable
{
  final TabsBar tabsBar;

  TabsBarScrollRightRunnable(TabsBar tabsBar)
  {
    this.tabsBar = tabsBar;
  }

  @Override
  public void run()
  {
    this.tabsBar.scrollView.fullScroll(66);
  }
}
