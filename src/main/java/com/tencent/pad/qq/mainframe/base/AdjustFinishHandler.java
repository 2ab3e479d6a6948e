/*
 * Adjust-finish callback for the portrait sliding stage: it tells the status listener, if set,
 * that content changed, then hides the input and focus.
 */
package com.tencent.pad.qq.mainframe.base;

class AdjustFinishHandler implements QQSlidingStage.onAdjustFinishListener
{
    final QQSlidingStagePortrait portrait;

    AdjustFinishHandler(QQSlidingStagePortrait portrait)
    {
        this.portrait = portrait;
    }

    @Override
    public void onAdjustFinish()
    {
        if (this.portrait.statusListener != null)
            this.portrait.statusListener.onContentChanged();
        this.portrait.hideInputAndFocus();
    }
}
