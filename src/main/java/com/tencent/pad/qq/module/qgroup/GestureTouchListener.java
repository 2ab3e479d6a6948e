/*
 * Feeds every touch on its view into a GestureDetector whose TapConfirmListener clicks the
 * manager's msgToggle on a confirmed single tap; onTouch returns the detector's result as the
 * consumed flag.
 */
package com.tencent.pad.qq.module.qgroup;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class GestureTouchListener implements View.OnTouchListener {
    GestureDetector detector;
    final QGroupDetailManager manager;

    GestureTouchListener(QGroupDetailManager manager) {
        this.manager = manager;
        this.detector = new GestureDetector(new TapConfirmListener(this));
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return this.detector.onTouchEvent(event);
    }
}
