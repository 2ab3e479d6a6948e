/*
 * Same close handling as for SlideDrawer, applied to SlideDrawerbak. hidden is set while the
 * animation runs. At the end both layouts are hidden, hidden is cleared and the drawer layout is
 * emptied. Then, if a content switch is pending, the drawer's content is set again.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.view.View;
import android.view.animation.Animation;

class SlideDrawerbakAnimationListener implements android.view.animation.Animation.AnimationListener {
    SlideDrawerbakAnimationListener(SlideDrawerbak drawer) {
        super();
        this.drawer = drawer;
    }

    public void onAnimationEnd(Animation animation) {
        drawer.parentLayout.setVisibility(View.GONE);
        drawer.drawerLayout.setVisibility(View.GONE);
        drawer.hidden = false;
        drawer.drawerLayout.removeAllViews();
        if (drawer.pendingSwitch) {
            drawer.setContent(drawer.content);
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        drawer.hidden = true;
    }

    final SlideDrawerbak drawer;
}
