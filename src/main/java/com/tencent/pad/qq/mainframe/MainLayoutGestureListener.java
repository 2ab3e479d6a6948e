/*
 * Gesture callbacks for the main layout. A leftward fling faster than 200 pixels per second marks
 * the open-main-content guide as shown and toggles the sliding stage. A single tap hides the
 * keyboard and notifies GlobalManager's tap handler.
 */
package com.tencent.pad.qq.mainframe;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tencent.pad.qq.framework.PadApp;

class MainLayoutGestureListener implements GestureDetector.OnGestureListener {
    
    final QQMainLayout layout;
    
    MainLayoutGestureListener(QQMainLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        GlobalManager.printMemoryStat();
        // Each touch-down also prints memory statistics. Returning true from onDown lets the
        // GestureDetector go on to report flings, scrolls and taps for this gesture.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1,
            MotionEvent e2, float velocityX, float velocityY) {
        // a fast fling to the left opens the main content
        if(velocityX < -200.0f) {
            PadApp.setOpenMainContentGuideShowed(this.layout.getContext());
            this.layout.slidingStage.toggle();
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1,
            MotionEvent e2, float distanceX, float distanceY) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        PadApp.hideInputMethod(this.layout);
        GlobalManager.getInstance().getTapHandler().onTap();
        return false;
    }
}
