package com.tencent.pad.qq.framework.customwidget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A long press on a widget slot starts the slot's long click, which picks the widget up.
 */
class WidgetGestureListener extends GestureDetector.SimpleOnGestureListener {
    final CustomWidgetView view;

    WidgetGestureListener(CustomWidgetView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        view.performLongClick();
    }
}
