package com.tencent.pad.qq.apps.browser.ui;

import android.view.animation.Animation;

/**
 * hidden is true only while the close animation runs. At the end both layouts are GONE.
 */
class SlideDrawerCloseAnimationListener implements android.view.animation.Animation.AnimationListener {
    SlideDrawerCloseAnimationListener(SlideDrawer slidedrawer) {
        super();
        drawer = slidedrawer;
    }

    public void onAnimationEnd(Animation animation) {
        drawer.parentLayout.setVisibility(8);
        drawer.drawerLayout.setVisibility(8);
        drawer.hidden = false;
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        drawer.hidden = true;
    }

    final SlideDrawer drawer;
}
