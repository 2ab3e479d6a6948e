/*
 * Runs on the Timer thread and hands timeout handling to the page handler for the UI work.
 */
package com.tencent.pad.qq.apps.qqlive.component;

import java.util.TimerTask;

class FeatureTimeoutTask extends TimerTask
{
  final QQLiveFeatureVideoPage page;

  FeatureTimeoutTask(QQLiveFeatureVideoPage page)
  {
    super();
    this.page = page;
  }

  public void run()
  {
    this.page.handler.post(new TimeoutToastRunnable(this));
  }
}
