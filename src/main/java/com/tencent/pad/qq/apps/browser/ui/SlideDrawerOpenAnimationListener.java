/*
 * When the drawer's slide animation ends, this puts the drawer's content view back in its content
 * frame as the only child, then starts the menu switch-in animation on that frame.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.view.animation.Animation;

class SlideDrawerOpenAnimationListener implements android.view.animation.Animation.AnimationListener {
    SlideDrawerOpenAnimationListener(SlideDrawer drawer) {
        super();
        this.drawer = drawer;
    }

    public void onAnimationEnd(Animation animation) {
        // Clearing first detaches the content view if it is already inside the frame. Adding a
        // view that still has a parent would throw.
        drawer.contentFrame.removeAllViews();
        drawer.contentFrame.addView(drawer.content);
        drawer.contentFrame.startAnimation(drawer.menuSwitchInAnimation);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }

    final SlideDrawer drawer;
}
