/*
 * Tracks the drawer's closing animation. hidden is true while it runs. At the end both the parent
 * and drawer layouts become GONE and hidden goes back to false.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.view.View;
import android.view.animation.Animation;

class SlideDrawerCloseAnimationListener implements android.view.animation.Animation.AnimationListener {
    SlideDrawerCloseAnimationListener(SlideDrawer drawer) {
        super();
        this.drawer = drawer;
    }

    public void onAnimationEnd(Animation animation) {
        drawer.parentLayout.setVisibility(View.GONE);
        drawer.drawerLayout.setVisibility(View.GONE);
        // After closing, hidden reads false even though both layouts are now gone.
        drawer.hidden = false;
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        drawer.hidden = true;
    }

    final SlideDrawer drawer;
}
