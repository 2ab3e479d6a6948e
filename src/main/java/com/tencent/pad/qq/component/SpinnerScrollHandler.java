/*
 * Animates a SimpleSlideSpinner from its Scroller. Each message moves the spinner by the negated
 * change in X since the last step, re-posts itself until the Scroller finishes, and then requests
 * one final layout.
 */
package com.tencent.pad.qq.component;

import android.os.Handler;
import android.os.Message;

class SpinnerScrollHandler extends Handler {
    final SimpleSlideSpinner spinner;

    SpinnerScrollHandler(SimpleSlideSpinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public void handleMessage(Message msg) {
        spinner.scroller.computeScrollOffset();
        int spinnerX = spinner.scroller.getCurrX();
        // Delta from the previous step. For example, currX 40 after 25 gives dx 15, applied as
        // -15.
        int dx = spinnerX - spinner.lastScrollX;
        spinner.lastScrollX = spinnerX;
        SimpleSlideSpinner.access$600(this.spinner, -dx);
        // The loop re-posts through the spinner's scrollHandler field, not necessarily this
        // instance.
        if (!spinner.scroller.isFinished()) {
            spinner.scrollHandler.sendEmptyMessage(msg.what);
        } else {
            spinner.requestLayout();
        }
    }
}
