package com.tencent.pad.qq.apps.browser.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes every touch so it does not reach views underneath.
 */
class ConsumeTouchListener implements android.view.View.OnTouchListener {
    ConsumeTouchListener(MttUIHandler mttuihandler) {
        super();
        uiHandler = mttuihandler;
    }

    public boolean onTouch(View view, MotionEvent motionevent) {
        return true;
    }

    final MttUIHandler uiHandler;
}
