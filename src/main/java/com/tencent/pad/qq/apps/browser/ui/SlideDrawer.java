package com.tencent.pad.qq.apps.browser.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SlideDrawer extends Dialog {
    private static final String TAG = "SlideDrawer";

    /**
     * Durations in milliseconds: 300 for the drawer sliding in or out, and 150 for the content
     * switch.
     */
    private final static int IN_ANIMATION_RATE = 300;

    private final static int OUT_ANIMATION_RATE = 300;

    private final static int MENU_SWITCH_ANIMATION_RATE = 150;

    private Context context;

    // 整个抽屉所在的view, 含抽屉和抽屉外部半透明遮罩层
    RelativeLayout parentLayout;

    // 半透明层显示出来的那一部分布局
    LinearLayout drawerLayout;

    // view to display the actual content
    View content;

    FrameLayout contentFrame;

    private Animation inAnimation;

    private Animation outAnimation;

    Animation menuSwitchInAnimation;

    private Animation menuSwitchOutAnimation;

    /**
     * slideOut does nothing while this is true.
     */
    boolean hidden = false;

    private boolean dismissed = false;

    public SlideDrawer(final Context ctx, final RelativeLayout parentView) {
        super(ctx);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getContext().setTheme(R.style.Mtt_SlideDrawer);
        context = ctx;
        parentLayout = parentView;
        init();
    }

    /**
     * Builds the animations, then finds the drawer and content frame inside the given parent. A
     * tap on the half-transparent container goes to SlideDrawerTouchListener, and touches on the
     * drawer itself are consumed.
     */
    private void init() {
        initAnimations();

        drawerLayout = (LinearLayout) parentLayout.findViewById(R.id.left_drawer);

        contentFrame = (FrameLayout) parentLayout.findViewById(R.id.sd_content);

        ((LinearLayout) parentLayout.findViewById(R.id.half_transparent_container))
                .setOnTouchListener(new SlideDrawerTouchListener(this));

        // 消耗掉抽屉上的点击和滑动事件
        drawerLayout.setOnTouchListener(new SlideDrawerConsumeTouchListener(this));
    }

    /**
     * The new view is already stored in content by showContent. This only starts the switch-out
     * animation on the frame, and that animation's listener, SlideDrawerOpenAnimationListener,
     * receives this drawer when it ends.
     */
    private void switchContent(View source) {
        contentFrame.startAnimation(menuSwitchOutAnimation);
    }

    private void initAnimations() {
        initInAnimation();
        initOutAnimation();
        initMenuSwitchIn();
        initMenuSwitchOut();
    }

    /**
     * Slides in horizontally from one own width to the right. A 400 px wide drawer starts 400 px
     * right of its place and arrives in 300 ms; y does not move.
     */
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

    /**
     * The reverse of the in animation: moves the drawer one own width to the right.
     * SlideDrawerCloseAnimationListener receives the end.
     */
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
            outAnimation.setDuration(OUT_ANIMATION_RATE);
            outAnimation.setAnimationListener(new SlideDrawerCloseAnimationListener(this));
        }
    }

    /**
     * Same path as the in animation but shorter, 150 ms.
     */
    private void initMenuSwitchIn() {
        if (menuSwitchInAnimation == null) {
            menuSwitchInAnimation = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF,
                    1.0f,
                    TranslateAnimation.RELATIVE_TO_SELF,
                    0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF,
                    0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF,
                    0.0f
            );
            menuSwitchInAnimation.setDuration(MENU_SWITCH_ANIMATION_RATE);
        }
    }

    /**
     * Moves the content frame one width to the right in 150 ms; its end listener handles the rest
     * of the switch.
     */
    private void initMenuSwitchOut() {
        if (menuSwitchOutAnimation == null) {
            menuSwitchOutAnimation = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF,
                    0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF,
                    1.0f,
                    TranslateAnimation.RELATIVE_TO_SELF,
                    0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF,
                    0.0f
            );
            menuSwitchOutAnimation.setDuration(MENU_SWITCH_ANIMATION_RATE);
            menuSwitchOutAnimation.setAnimationListener(new SlideDrawerOpenAnimationListener(this));
        }
    }

    /**
     * The parent and drawer are made visible before the animation starts, because an invisible
     * view would not draw the slide.
     */
    private void showDrawer() {
        parentLayout.setVisibility(View.VISIBLE);
        drawerLayout.setVisibility(View.VISIBLE);
        drawerLayout.startAnimation(inAnimation);
    }

    /**
     * Animation.hasEnded is false until the in animation has run once, so this does nothing before
     * the first showDrawer or while the drawer is still sliding in.
     */
    public void slideOut() {
        if (inAnimation.hasEnded() && (!hidden)) {
            drawerLayout.startAnimation(outAnimation);
        }
    }

    /**
     * A null source is ignored. If the parent is already visible the content is switched;
     * otherwise the frame is filled and the drawer slides in.
     */
    public void showContent(final View source) {
        if (source != null) {
            content = source;

            if (parentLayout.getVisibility() == View.VISIBLE) {
                // 抽屉已显示，切换内容
                switchContent(content);
            } else {
                contentFrame.removeAllViews();
                contentFrame.addView(content);
                showDrawer();
            }
        }
    }
}
