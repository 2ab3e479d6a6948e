/*
 * Slides the drawer out on the finger-down of each gesture. Move and up events do nothing but are
 * still consumed.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.view.MotionEvent;
import android.view.View;

class SlideDrawerTouchListener implements android.view.View.OnTouchListener {
    SlideDrawerTouchListener(SlideDrawer drawer) {
        super();
        this.drawer = drawer;
    }

    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            drawer.slideOut();
        return true;
    }

    final SlideDrawer drawer;
}
