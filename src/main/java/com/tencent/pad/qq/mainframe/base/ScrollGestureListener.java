package com.tencent.pad.qq.mainframe.base;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Lets the finger drag the panels directly, with no fling handling.
 */
class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener
{
    final QQSlidingStagePortrait portrait;

    ScrollGestureListener(QQSlidingStagePortrait paramQQSlidingStagePortrait)
    {
        this.portrait = paramQQSlidingStagePortrait;
    }

    @Override
    public boolean onDown(MotionEvent paramMotionEvent)
    {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2)
    {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2)
    {
        // panels follow the finger at half speed
        int i = (int) (paramFloat1 / 2.0F);
        // Stops any running scroll loop so the drag and the scroller do not move the panels
        // together.
        this.portrait.scrollHandler.removeMessages(1);
        if (!this.portrait.sideActive)
        {
            this.portrait.movePrimaryPanel(-i);
        }
        else
        {
            this.portrait.movePrimaryPanel(-i);
            this.portrait.moveSecondaryPanel(-i);
        }
        // Keeps lastScrollX in step with the drag so the next scroller frame computes its delta
        // from the dragged position.
        this.portrait.scrollDelta += i;
        // Returns false, so the event is not marked consumed.
        return false;
    }
}
