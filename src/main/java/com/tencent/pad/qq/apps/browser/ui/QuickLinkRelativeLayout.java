/*
 * A RelativeLayout that, after every layout pass, tells an attached pop menu to update its
 * position, so the menu follows the layout when its bounds change. Nothing happens while no menu
 * is set.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class QuickLinkRelativeLayout extends RelativeLayout {

    private MttPopMenu popMenu;

    public QuickLinkRelativeLayout(final Context context) {
        super(context);
    }

    public QuickLinkRelativeLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public QuickLinkRelativeLayout(final Context context, final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPopMenu(final MttPopMenu menu) {
        popMenu = menu;
    }

    /**
     * Runs after the superclass lays out the children, so updatePosition sees the final bounds.
     */
    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r,
            final int b) {
        super.onLayout(changed, l, t, r, b);
        if (popMenu != null) {
            popMenu.updatePosition();
        }
    }

}
