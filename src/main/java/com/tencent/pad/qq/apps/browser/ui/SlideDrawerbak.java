/*
 * Drives the same drawer layout as a plain object rather than a dialog, putting content directly
 * into the left_drawer layout. The first setContent fills the drawer and slides it in. Setting
 * content while the drawer is visible marks pendingSwitch and slides the drawer out, and the out
 * animation's listener, SlideDrawerbakAnimationListener, receives this object when it ends.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SlideDrawerbak {
    private static final String TAG = "SlideDrawer";

    /**
     * Set when content is replaced while the drawer is visible; cleared when content is placed
     * directly on a first show.
     */
    boolean pendingSwitch = false;

    private final static int IN_ANIMATION_RATE = 300;

    private final static int OUT_ANIMATION_RATE = 300;

    private Context context;

    RelativeLayout parentLayout;

    // 半透明层显示出来的那一部分布局
    LinearLayout drawerLayout;

    // view to display the actual content
    View content;

    private Animation inAnimation;

    private Animation outAnimation;

    boolean hidden = false;

    public SlideDrawerbak(final Context ctx, final RelativeLayout parentView) {
        context = ctx;
        parentLayout = parentView;
        init();
    }

    private void init() {
        initAnimations();

        drawerLayout = (LinearLayout) parentLayout.findViewById(R.id.left_drawer);

        ((LinearLayout) parentLayout.findViewById(R.id.half_transparent_container))
                .setOnTouchListener(new SlideDrawerbakTouchListener(this));

        // 消耗掉抽屉上的点击和滑动事件
        drawerLayout.setOnTouchListener(new SlideDrawerbakConsumeTouchListener(this));

    }

    /**
     * The new view is already in content, and the flag is set before slideOut. If slideOut skips
     * because the in animation has not ended or hidden is true, the flag stays set with no
     * animation running.
     */
    private void switchContent(final View source) {
        pendingSwitch = true;
        slideOut();
    }

    private void initAnimations() {
        initInAnimation();
        initOutAnimation();
    }

    private void initInAnimation() {
        if (inAnimation == null) {
            inAnimation = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF,
                    1.0f,
                    TranslateAnimation.RELATIVE_TO_SELF,
                    0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF,
                    0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF,
                    0.0f
            );
            inAnimation.setDuration(IN_ANIMATION_RATE);
        }
    }

    private void initOutAnimation() {
        if (outAnimation == null) {
            outAnimation = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF,
                    0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF,
                    1.0f,
                    TranslateAnimation.RELATIVE_TO_SELF,
                    0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF,
                    0.0f
            );
            // Both slides last 300 ms and move one own width horizontally.
            outAnimation.setDuration(OUT_ANIMATION_RATE);
            outAnimation.setAnimationListener(new SlideDrawerbakAnimationListener(this));
        }
    }

    private void showDrawer() {
        parentLayout.setVisibility(View.VISIBLE);
        drawerLayout.setVisibility(View.VISIBLE);
        drawerLayout.startAnimation(inAnimation);

    }

    /**
     * Same guard as SlideDrawer: this does nothing until the in animation has run once and ended,
     * or while hidden is true.
     */
    public void slideOut() {
        if (inAnimation.hasEnded() && (!hidden)) {
            drawerLayout.startAnimation(outAnimation);
        }
    }

    /**
     * When the parent is hidden, every child of the drawer layout is removed and the new view
     * becomes its only child before the drawer slides in.
     */
    public void setContent(final View source) {
        if (source != null) {
            content = source;
            if (parentLayout.getVisibility() == View.VISIBLE) {
                switchContent(content);
            } else {
                pendingSwitch = false;
                drawerLayout.removeAllViews();
                drawerLayout.addView(content);
                showDrawer();
            }
        }
    }
}
