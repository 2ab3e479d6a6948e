/*
 * Consumes every touch event on the view it is set on by returning true, with no other effect.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.view.MotionEvent;
import android.view.View;

class SlideDrawerbakConsumeTouchListener implements android.view.View.OnTouchListener {
    SlideDrawerbakConsumeTouchListener(SlideDrawerbak drawer) {
        super();
        this.drawer = drawer;
    }

    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }

    final SlideDrawerbak drawer;
}
