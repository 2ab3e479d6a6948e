/*
 * Drags the portrait stage's panels during scroll gestures at half the finger distance. It moves
 * the primary panel alone, or both panels when the side panel is active. The amount dragged is
 * added to scrollDelta, which ScrollHandler also reads. Down and fling return false.
 */
package com.tencent.pad.qq.mainframe.base;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener
{
    final QQSlidingStagePortrait portrait;

    ScrollGestureListener(QQSlidingStagePortrait portrait)
    {
        this.portrait = portrait;
    }

    @Override
    public boolean onDown(MotionEvent e)
    {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        // panels follow the finger at half speed
        int delta = (int) (distanceX / 2.0F);
        // Drops any pending what=1 step on scrollHandler so a queued animation step does not move
        // the panels during the drag. Example: distanceX 9 gives delta 4 after int truncation, so
        // the panels move by -4.
        this.portrait.scrollHandler.removeMessages(1);
        if (!this.portrait.sideActive)
        {
            this.portrait.movePrimaryPanel(-delta);
        }
        else
        {
            this.portrait.movePrimaryPanel(-delta);
            this.portrait.moveSecondaryPanel(-delta);
        }
        // Accumulates the drag in the same field that ScrollHandler compares with the scroller's
        // current X.
        this.portrait.scrollDelta += delta;
        return false;
    }
}
