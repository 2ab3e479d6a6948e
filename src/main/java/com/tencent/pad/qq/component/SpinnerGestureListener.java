/*
 * Turns gestures on a SimpleSlideSpinner into at most one slide up or down per press, and a tap on
 * the centre view into a spinner click.
 */
package com.tencent.pad.qq.component;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SpinnerGestureListener implements GestureDetector.OnGestureListener {
    final SimpleSlideSpinner spinner;

    SpinnerGestureListener(SimpleSlideSpinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Re-arms sliding for the new press.
        this.spinner.slideHandled = false;
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
        if (this.spinner.isEnabled() && !this.spinner.slideHandled) {
            // A negative vertical velocity is an upward fling and slides up. Zero velocity slides
            // neither way but still uses up the press.
            if (vy < 0) {
                this.spinner.slideUp();
            } else if (vy > 0) {
                this.spinner.slideDown();
            }
            // 每次按下后只响应一次滑动，直到下一次onDown
            this.spinner.slideHandled = true;
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
        if (this.spinner.isEnabled() && !this.spinner.slideHandled) {
            // dy is the gesture distance (previous minus current Y), so dy > 2 means the finger
            // moved up by more than 2 px. A first step of 1.5 px slides nothing and still sets
            // slideHandled, so later movement in the same press is ignored.
            if (dy > 2) {
                this.spinner.slideUp();
            } else if (dy < -2) {
                this.spinner.slideDown();
            }
            this.spinner.slideHandled = true;
        }
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        boolean hit = this.spinner.isTouchInside((int) e.getX(), (int) e
                .getY(), this.spinner.centerView);
        // Counts as a click only if the tap is inside the centre view, no scroll offset remains
        // (lastScrollX is 0), a listener is set and the spinner is enabled.
        if (hit && this.spinner.lastScrollX == 0 && this.spinner.clickListener != null
                && this.spinner.isEnabled()) {
            this.spinner.clickListener.onSpinnerClick();
            return true;
        }
        return false;
    }
}
