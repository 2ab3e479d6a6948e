/*
 * Connects the end of a sliding stage's adjustment to showing a secondary stage. onAdjustFinish
 * posts a ContentCollapseTask to the view's queue, and that task later reads the stage field and
 * calls its onShow.
 */
package com.tencent.pad.qq.mainframe;

import android.view.View;

import com.tencent.pad.qq.mainframe.base.QQSlidingStage;
import com.tencent.pad.qq.mainframe.base.SecondaryContentBase;

class AdjustFinishPoster implements QQSlidingStage.onAdjustFinishListener {
  AdjustFinishPoster(final QQStageManager manager, final View view, final SecondaryContentBase stage) {
    this.manager = manager;
    this.view = view;
    this.stage = stage;
  }

  @Override
  public void onAdjustFinish() {
    // Posting defers onShow to a later pass of the UI thread's queue instead of running it inside
    // the adjust callback.
    view.post(new ContentCollapseTask(this));
  }

  final QQStageManager manager;
  final SecondaryContentBase stage;
  final View view;
}
