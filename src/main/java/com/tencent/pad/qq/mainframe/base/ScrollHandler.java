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
        if (!this.portrait.secondaryShown)
        {
            this.portrait.scroller.computeScrollOffset();
            int j = this.portrait.scroller.getCurrX();
            // Delta is previous minus current X, e.g. lastScrollX 100 and currX 80 gives 20, so
            // panels move by the change since the last frame.
            i = this.portrait.lastScrollX - j;
            this.portrait.lastScrollX = j;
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
                if (this.portrait.scrollTargetX == this.portrait.primaryLevel0X)
                    this.portrait.level = 0;
                else if (this.portrait.scrollTargetX == this.portrait.primaryLevel1X)
                    this.portrait.level = 1;
                else
                    this.portrait.level = -1;
                if (this.portrait.adjustFinishListener != null)
                    this.portrait.adjustFinishListener.onAdjustFinish();
                this.portrait.adjustFinishListener = null;
            }
        }
        else
        {
            this.portrait.scroller.computeScrollOffset();
            int k = this.portrait.scroller.getCurrX();
            i = this.portrait.lastScrollX - k;
            this.portrait.lastScrollX = k;
            // The primary panel follows only when tied to the secondary or during an auto scroll;
            // otherwise only the secondary moves.
            if ((this.portrait.movePrimaryWithSecondary) || (this.portrait.autoScrolling))
                this.portrait.movePrimaryPanel(i);
            this.portrait.moveSecondaryPanel(i);
            if (!this.portrait.scroller.isFinished())
            {
                sendEmptyMessage(paramMessage.what);
            }
            else
            {
                if (this.portrait.scrollTargetX == this.portrait.secondaryLevel0X)
                    this.portrait.level = 0;
                else if (this.portrait.scrollTargetX == this.portrait.secondaryLevel1X)
                    this.portrait.level = 1;
                else
                    this.portrait.level = -1;
                // Auto scrolling ends with the scroll, so the next scroll moves the primary only
                // if movePrimaryWithSecondary is set.
                this.portrait.autoScrolling = false;
                if (this.portrait.adjustFinishListener != null)
                    this.portrait.adjustFinishListener.onAdjustFinish();
                this.portrait.adjustFinishListener = null;
                // Both listeners are fired and then cleared, so each runs at most once per
                // finished scroll.
                if (this.portrait.secondaryAdjustFinishListener != null)
                    this.portrait.secondaryAdjustFinishListener.onAdjustFinish();
                this.portrait.secondaryAdjustFinishListener = null;
            }
        }
    }
}
