/*
 * Touch listener that returns true for every event, so the view it is set on consumes all touches
 * without acting on them.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements android.view.View.OnTouchListener {
    ConsumeTouchListener(MttUIHandler uiHandler) {
        super();
        this.uiHandler = uiHandler;
    }

    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }

    final MttUIHandler uiHandler;
}
