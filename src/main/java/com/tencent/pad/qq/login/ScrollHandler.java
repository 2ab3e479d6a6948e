/*
 * Drives the avatar list's animated scrolling. Message 60, which AvatarRemoveRunnable sends,
 * resets currentPosition to 1 and scrolls to the child for the given index. Message 61 applies one
 * animation frame and re-sends itself until the scroller finishes, then selects the current item
 * and requests a new layout.
 */
package com.tencent.pad.qq.login;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
    final AvatarListScroller listScroller;
    /**
     * Scroll offset set in the previous frame. MAX_VALUE is a sentinel meaning no frame has run
     * yet in this animation.
     */
    private int lastScrollY = Integer.MAX_VALUE;

    ScrollHandler(AvatarListScroller scroller) {
        this.listScroller = scroller;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 60:
                int index = message.arg1;
                this.listScroller.currentPosition = 1;
                // Same offset of two from item index to child as in AvatarLongClickListener; for
                // example, arg1 3 scrolls to position 5.
                this.listScroller.scrollToPosition((index + 1) + 1);
                return;
            case 61:
                int deltaTop;
                int currentY = this.listScroller.getScrollY();
                this.listScroller.scroller.computeScrollOffset();
                int scrollerY = this.listScroller.scroller.getCurrY();
                // scrollTarget holds the scroller's y from the last frame, so this is the step the
                // animation wants now. For example, a target of 100 and currY of 80 give a step of
                // 20, and the target becomes 80.
                int scrollerDeltaY = this.listScroller.scrollTarget - scrollerY;
                this.listScroller.scrollTarget = scrollerY;
                if (this.lastScrollY != Integer.MAX_VALUE) {
                    // Corrects the next frame for movement not made by this handler. If the view's
                    // y differs from what was set last frame by 5, the target drops by 5.
                    deltaTop = currentY - this.lastScrollY;
                    AvatarListScroller avatarListScroller = this.listScroller;
                    avatarListScroller.scrollTarget -= deltaTop;
                }
                int newScrollY = this.listScroller.getScrollY() + scrollerDeltaY;
                this.listScroller.scrollTo(0, newScrollY);
                // When the animation ends, the sentinel is restored so the next animation starts
                // without a drift correction.
                if (this.listScroller.scroller.isFinished()) {
                    this.lastScrollY = Integer.MAX_VALUE;
                    this.listScroller.selectItem(this.listScroller.currentPosition);
                    this.listScroller.requestLayout();
                    return;
                }
                this.lastScrollY = newScrollY;
                // Re-sent at once with no delay, so each frame is one pass through the message
                // queue.
                this.listScroller.handler.sendEmptyMessage(message.what);
                return;
            default:
                return;
        }
    }
}
