package com.tencent.pad.qq.mainframe.base;

import android.view.animation.Animation;

/**
 * Animation listener for the portrait sliding stage. When an animation ends, it calls the side
 * adjust listener if set, then clears it so a later animation cannot fire it again. Start and
 * repeat events are ignored.
 */
class SlidingAnimationListener implements Animation.AnimationListener
{
    final QQSlidingStagePortrait portrait;

    SlidingAnimationListener(QQSlidingStagePortrait portrait)
    {
        this.portrait = portrait;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        if (this.portrait.sideAdjustListener != null)
            this.portrait.sideAdjustListener.onAdjustFinish();
        this.portrait.sideAdjustListener = null;
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }
}
