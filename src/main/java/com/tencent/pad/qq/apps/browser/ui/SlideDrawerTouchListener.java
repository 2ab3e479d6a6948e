package com.tencent.pad.qq.apps.browser.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * On ACTION_DOWN (0) the drawer slides out. Every touch is consumed.
 */
class SlideDrawerTouchListener implements android.view.View.OnTouchListener {
    SlideDrawerTouchListener(SlideDrawer slidedrawer) {
        super();
        drawer = slidedrawer;
    }

    public boolean onTouch(View view, MotionEvent motionevent) {
        if (motionevent.getAction() == MotionEvent.ACTION_DOWN)
            drawer.slideOut();
        return true;
    }

    final SlideDrawer drawer;
}
