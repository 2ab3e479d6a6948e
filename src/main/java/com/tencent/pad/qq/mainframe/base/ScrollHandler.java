package com.tencent.pad.qq.mainframe.base;

import android.os.Handler;
import android.os.Message;

/**
 * Drives a scroll one frame per message: each message advances the scroller, moves the panels by
 * the delta, and resends itself until the scroller finishes.
 */
class ScrollHandler extends Handler
{
    final QQSlidingStagePortrait portrait;

    ScrollHandler(QQSlidingStagePortrait paramQQSlidingStagePortrait)
    {
        this.portrait = paramQQSlidingStagePortrait;
    }

    @Override
    public void handleMessage(Message paramMessage)
    {
        int i;
        if (!this.portrait.sideActive)
        {
            this.portrait.scroller.computeScrollOffset();
            int j = this.portrait.scroller.getCurrX();
            // Delta is previous minus current X, e.g. lastScrollX 100 and currX 80 gives 20, so
            // panels move by the change since the last frame.
            i = this.portrait.scrollDelta - j;
            this.portrait.scrollDelta = j;
            this.portrait.movePrimaryPanel(i);
            if (!this.portrait.scroller.isFinished())
            {
                // Reposts with the same what so removeMessages on that code can stop the loop.
                sendEmptyMessage(paramMessage.what);
            }
            else
            {
                // Level is 0 or 1 only when the target exactly equals a level position; any other
                // target gives -1.
                if (this.portrait.primaryX == this.portrait.primaryOpenX)
                    this.portrait.level = 0;
                else if (this.portrait.primaryX == this.portrait.primaryClosedX)
                    this.portrait.level = 1;
                else
                    this.portrait.level = -1;
                if (this.portrait.contentAdjustListener != null)
                    this.portrait.contentAdjustListener.onAdjustFinish();
                this.portrait.contentAdjustListener = null;
            }
        }
        else
        {
            this.portrait.scroller.computeScrollOffset();
            int k = this.portrait.scroller.getCurrX();
            i = this.portrait.scrollDelta - k;
            this.portrait.scrollDelta = k;
            // The primary panel follows only when tied to the secondary or during an auto scroll;
            // otherwise only the secondary moves.
            if ((this.portrait.overDragging) || (this.portrait.autoScrolling))
                this.portrait.movePrimaryPanel(i);
            this.portrait.moveSecondaryPanel(i);
            if (!this.portrait.scroller.isFinished())
            {
                sendEmptyMessage(paramMessage.what);
            }
            else
            {
                if (this.portrait.secondaryX == this.portrait.secondaryStartX)
                    this.portrait.level = 0;
                else if (this.portrait.secondaryX == this.portrait.secondaryEndX)
                    this.portrait.level = 1;
                else
                    this.portrait.level = -1;
                // Auto scrolling ends with the scroll, so the next scroll moves the primary only
                // if movePrimaryWithSecondary is set.
                this.portrait.autoScrolling = false;
                if (this.portrait.contentAdjustListener != null)
                    this.portrait.contentAdjustListener.onAdjustFinish();
                this.portrait.contentAdjustListener = null;
                // Both listeners are fired and then cleared, so each runs at most once per
                // finished scroll.
                if (this.portrait.sideAdjustListener != null)
                    this.portrait.sideAdjustListener.onAdjustFinish();
                this.portrait.sideAdjustListener = null;
            }
        }
    }
}
