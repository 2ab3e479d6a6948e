/*
 * A ScrollView held at a target vertical offset: after every layout pass it scrolls back to
 * scrollTarget if the current position differs, so relayouts do not lose the start page's scroll
 * position.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class StartPageScrollView extends ScrollView {

    private int scrollTarget;

    public StartPageScrollView(final Context context) {
        super(context);
    }

    public StartPageScrollView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public StartPageScrollView(final Context context, final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Takes effect at the next layout pass, not immediately; the default of 0 keeps the view at
     * the top.
     */
    public void setScrollTarget(final int target) {
        scrollTarget = target;
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r,
            final int b) {
        super.onLayout(changed, l, t, r, b);
        // For example, with a target of 300 and a scroll position of 0 after layout, it scrolls to
        // 300; ScrollView clamps the value to the scrollable range.
        if (getScrollY() != scrollTarget) {
            scrollTo(getScrollX(), scrollTarget);
        }
    }

}
