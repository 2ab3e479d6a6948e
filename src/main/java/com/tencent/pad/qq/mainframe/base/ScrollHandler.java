/*
 * Runs the portrait stage's scroller animation one step per message. Each step computes the
 * scroller offset, moves panels by the change since the previous step, and re-sends the message
 * until the scroller finishes. Without the side panel only the primary panel moves. With it, the
 * secondary panel moves, and the primary follows only while overDragging or autoScrolling. On
 * finish, level becomes 0 or 1 when the panel stopped exactly at its open/start or closed/end
 * position, and -1 otherwise. The one-shot adjust listeners are then fired and cleared.
 */
package com.tencent.pad.qq.mainframe.base;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler
{
    final QQSlidingStagePortrait portrait;

    ScrollHandler(QQSlidingStagePortrait portrait)
    {
        this.portrait = portrait;
    }

    @Override
    public void handleMessage(Message msg)
    {
        int delta;
        if (!this.portrait.sideActive)
        {
            this.portrait.scroller.computeScrollOffset();
            int currX = this.portrait.scroller.getCurrX();
            // Example: scrollDelta 100 and currX 80 give delta 20, so the panel moves +20 and
            // scrollDelta becomes 80 for the next step.
            delta = this.portrait.scrollDelta - currX;
            this.portrait.scrollDelta = currX;
            this.portrait.movePrimaryPanel(delta);
            if (!this.portrait.scroller.isFinished())
            {
                // Re-sending under the same what keeps the loop on the id that
                // ScrollGestureListener removes when a drag starts.
                sendEmptyMessage(msg.what);
            }
            else
            {
                if (this.portrait.primaryX == this.portrait.primaryOpenX)
                    this.portrait.level = 0;
                else if (this.portrait.primaryX == this.portrait.primaryClosedX)
                    this.portrait.level = 1;
                else
                    this.portrait.level = -1;
                if (this.portrait.contentAdjustListener != null)
                    this.portrait.contentAdjustListener.onAdjustFinish();
                // The listener is cleared after the call, so it fires only once per animation.
                this.portrait.contentAdjustListener = null;
            }
        }
        else
        {
            this.portrait.scroller.computeScrollOffset();
            int currX = this.portrait.scroller.getCurrX();
            delta = this.portrait.scrollDelta - currX;
            this.portrait.scrollDelta = currX;
            if ((this.portrait.overDragging) || (this.portrait.autoScrolling))
                this.portrait.movePrimaryPanel(delta);
            this.portrait.moveSecondaryPanel(delta);
            if (!this.portrait.scroller.isFinished())
            {
                sendEmptyMessage(msg.what);
            }
            else
            {
                if (this.portrait.secondaryX == this.portrait.secondaryStartX)
                    this.portrait.level = 0;
                else if (this.portrait.secondaryX == this.portrait.secondaryEndX)
                    this.portrait.level = 1;
                else
                    this.portrait.level = -1;
                // Resetting autoScrolling means later side-panel animations move the primary panel
                // only if overDragging is set.
                this.portrait.autoScrolling = false;
                if (this.portrait.contentAdjustListener != null)
                    this.portrait.contentAdjustListener.onAdjustFinish();
                this.portrait.contentAdjustListener = null;
                if (this.portrait.sideAdjustListener != null)
                    this.portrait.sideAdjustListener.onAdjustFinish();
                this.portrait.sideAdjustListener = null;
            }
        }
    }
}
