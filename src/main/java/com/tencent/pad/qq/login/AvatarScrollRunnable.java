/*
 * Scrolls the avatar list by calling scrollToPosition, with position 1 when forward and 2
 * otherwise. It then restarts the selection animation on the child at the scroller's
 * currentPosition.
 */
package com.tencent.pad.qq.login;

import android.view.View;

class AvatarScrollRunnable implements Runnable {
    final boolean forward;
    final AvatarListScroller scroller;

    AvatarScrollRunnable(AvatarListScroller scroller, boolean forward) {
        this.scroller = scroller;
        this.forward = forward;
    }

    @Override
    public void run() {
        if (this.forward) {
            this.scroller.scrollToPosition(1);
        } else {
            this.scroller.scrollToPosition(2);
        }
        // Read after the scroll call, so any change that call makes to currentPosition is picked
        // up. Clearing first restarts an animation that is still running.
        View child = this.scroller.container.getChildAt(this.scroller.currentPosition);
        child.clearAnimation();
        child.startAnimation(this.scroller.selectedAnimation);
    }
}
