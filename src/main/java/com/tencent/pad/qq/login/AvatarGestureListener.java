/*
 * Turns vertical drags over the avatar list into single one-step scrolls on AvatarListScroller
 * through two shared flags. pendingScroll makes the first onScroll of a drag only arm the step,
 * and a fling clears it. touchActive is cleared on each down and set after a counted move, so each
 * gesture moves the list by at most one item.
 */
package com.tencent.pad.qq.login;

import android.view.GestureDetector;
import android.view.MotionEvent;

class AvatarGestureListener implements GestureDetector.OnGestureListener {
    final AvatarListScroller scroller;

    AvatarGestureListener(AvatarListScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        this.scroller.touchActive = false;
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        this.scroller.pendingScroll = false;
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // On the first onScroll after pendingScroll was cleared, this only sets the flag; the step
        // is taken on the next event.
        if (this.scroller.pendingScroll) {
            if (this.scroller.isEnabled() && !this.scroller.touchActive) {
                // distanceY is the previous y minus the current y, so a finger moving up by more
                // than 5 pixels scrolls to the next item and a move down by more than 5 scrolls to
                // the previous one.
                if (distanceY > 5.0f) {
                    this.scroller.scrollToNext();
                } else if (distanceY < -5.0f) {
                    this.scroller.scrollToPrevious();
                }
                // Set even when the counted move was within ±5 pixels, so such a small move uses
                // up the gesture's one step without scrolling.
                this.scroller.touchActive = true;
            }
        } else {
            this.scroller.pendingScroll = true;
        }
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
}
