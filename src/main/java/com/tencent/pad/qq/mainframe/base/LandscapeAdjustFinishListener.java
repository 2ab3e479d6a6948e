/*
 * When the landscape stage finishes an adjustment, tells its status listener that the content
 * changed, if a listener is set, and then hides the input and the focus.
 */
package com.tencent.pad.qq.mainframe.base;

class LandscapeAdjustFinishListener
  implements QQSlidingStage.onAdjustFinishListener
{
  LandscapeAdjustFinishListener(QQSlidingStageLandscape landscape)
  {
    this.landscape = landscape;
  }

  @Override
  public void onAdjustFinish() {
    if (landscape.statusListener != null) {
      this.landscape.statusListener.onContentChanged();
    }
    landscape.hideInputAndFocus();
  }

  final QQSlidingStageLandscape landscape;
}
