/*
 * Touch listener that forwards every touch on a view to the toggle button, so touching that view
 * flips the toggle; the toggle's result decides whether the touch is consumed.
 */
package com.tencent.pad.qq.module;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ToggleButton;

class ToggleTouchListener implements View.OnTouchListener {
    ToggleTouchListener(UpdateManager manager, ToggleButton toggle) {
        this.manager = manager;
        this.toggle = toggle;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return toggle.onTouchEvent(event);
    }
    
    final UpdateManager manager;
    final ToggleButton toggle;
}
