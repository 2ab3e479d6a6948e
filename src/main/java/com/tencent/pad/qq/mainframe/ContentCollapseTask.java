/*
 * Runnable that AdjustFinishPoster posts; when it runs, it calls onShow on that poster's stage.
 */
package com.tencent.pad.qq.mainframe;

class ContentCollapseTask implements Runnable {
  ContentCollapseTask(final AdjustFinishPoster adjustfinishposter) {
    owner = adjustfinishposter;
  }

  @Override
  public void run() {
    owner.stage.onShow();
  }

  final AdjustFinishPoster owner;
}
