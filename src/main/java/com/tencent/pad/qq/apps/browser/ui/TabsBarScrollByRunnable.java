/*
 * When run, scrolls the tabs bar to the right if location[0] lies beyond the screen width.
 */
package com.tencent.pad.qq.apps.browser.ui;

import com.tencent.padbrowser.engine.AppEngine;

class TabsBarScrollByRunnable
  implements Runnable
{
  final TabsBar tabsBar;
  final int[] location;

  TabsBarScrollByRunnable(TabsBar tabsBar, int[] location)
  {
    this.tabsBar = tabsBar;
    this.location = location;
  }

  @Override
  public void run()
  {
    if (this.location[0] > AppEngine.getInstance().getScreenWidth())
    {
      int j = AppEngine.getInstance().getScreenWidth();
      int k = AppEngine.getInstance().getScreenHeight();
      // The distance is the width-height difference; for example, width 1280 and height 800 scroll
      // 480 pixels.
      int m = Math.abs(j - k);
      this.tabsBar.scrollView.scrollBy(m, 0);
    }
  }
}
