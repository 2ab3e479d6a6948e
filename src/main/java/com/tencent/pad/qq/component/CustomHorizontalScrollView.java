/*
 * Horizontal scroll view that starts a fling only when there is room to move in the fling's
 * direction, and then runs a FlingRunnable alongside the normal fling. Once either edge is
 * reached, onScrollChanged stops any motion. canScrollLeft, canScrollRight and fling share the
 * same edge tests, and every touch event it handles asks ancestors not to intercept.
 */
package com.tencent.pad.qq.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class CustomHorizontalScrollView extends HorizontalScrollView {

    FlingListener flingListener;

    public void setFlingListener(FlingListener flingListener) {
        this.flingListener = flingListener;
    }

    /**
     * True unless the visible extent plus the scroll offset equals the full range; e.g. extent
     * 300, scrollX 200, range 500 gives false.
     */
    public boolean canScrollRight() {
        return computeHorizontalScrollExtent() + getScrollX() != computeHorizontalScrollRange();
    }

    public boolean canScrollLeft() {
        return getScrollX() != 0;
    }


    public CustomHorizontalScrollView(Context context) {
        super(context);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs,
                                      int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void fling(int velocityX) {
        int scrollX = getScrollX();
        // Negative velocity moves left and needs an offset other than 0; positive velocity needs
        // the right edge not yet reached. At the matching edge the fling is ignored.
        if (velocityX < 0 && scrollX != 0 || velocityX > 0 && scrollX + computeHorizontalScrollExtent() != computeHorizontalScrollRange()) {
            new FlingRunnable(this).fling(velocityX);
            super.fling(velocityX);
        }
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        // Same edge test as canScrollLeft and canScrollRight.
        if (x == 0 || computeHorizontalScrollExtent() + x == computeHorizontalScrollRange()) {
            smoothScrollBy(0, 0);// stop any running fling at either edge
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean ret = super.onTouchEvent(ev);
        // Runs after the base class has handled the event, on every action, not only on drags.
        requestDisallowInterceptTouchEvent(true);
        return ret;
    }

}
