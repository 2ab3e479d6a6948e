package com.tencent.pad.qq.apps.browser.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes touches so they do not pass through the drawer.
 */
class SlideDrawerbakConsumeTouchListener implements android.view.View.OnTouchListener {
    SlideDrawerbakConsumeTouchListener(SlideDrawerbak slidedrawerbak) {
        super();
        drawer = slidedrawerbak;
    }

    public boolean onTouch(View view, MotionEvent motionevent) {
        return true;
    }

    final SlideDrawerbak drawer;
}
