/*
 * When run, scrolls the tabs bar to the stored index value as its x offset, with y 0.
 */
package com.tencent.pad.qq.apps.browser.ui;

class TabsBarScrollToRunnable
  implements Runnable
{
  final TabsBar tabsBar;
  final int index;

  TabsBarScrollToRunnable(TabsBar tabsBar, int index)
  {
    this.tabsBar = tabsBar;
    this.index = index;
  }

  @Override
  public void run()
  {
    this.tabsBar.scrollView.scrollTo(this.index, 0);
  }
}
