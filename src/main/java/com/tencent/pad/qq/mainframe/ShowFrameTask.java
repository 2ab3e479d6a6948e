/*
 * Runnable that shows a stage with the bundle and args held by a StageAdjustFinishListener. It
 * calls prepare first whenever the manager is not yet marked prepared.
 */
package com.tencent.pad.qq.mainframe;

class ShowFrameTask implements Runnable {
  ShowFrameTask(final StageAdjustFinishListener stageadjustfinishlistener) {
    holder = stageadjustfinishlistener;
  }

  @Override
  public void run() {
    if(!holder.manager.prepared)
      holder.stage.prepare(holder.bundle, holder.args);
    holder.stage.show(holder.bundle, holder.args);
  }

  final StageAdjustFinishListener holder;
}
