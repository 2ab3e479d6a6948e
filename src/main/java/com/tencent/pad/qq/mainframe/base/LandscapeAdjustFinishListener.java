package com.tencent.pad.qq.mainframe.base;

class LandscapeAdjustFinishListener
  implements QQSlidingStage.onAdjustFinishListener
{
  LandscapeAdjustFinishListener(QQSlidingStageLandscape landscape)
  {
    this.landscape = landscape;
  }

  @Override
  public void onAdjustFinished() {
    if (landscape.statusListener != null) {
      this.landscape.statusListener.onShowFinished();
    }
    landscape.hideInputAndFocus();
  }

  final QQSlidingStageLandscape landscape;
}
