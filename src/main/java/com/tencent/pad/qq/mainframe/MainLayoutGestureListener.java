package com.tencent.pad.qq.mainframe;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tencent.pad.qq.framework.PadApp;

/**
 * Main-layout gestures: a fast left fling opens the content, and a tap closes the keyboard.
 */
class MainLayoutGestureListener implements GestureDetector.OnGestureListener {
    
    final QQMainLayout layout;
    
    MainLayoutGestureListener(QQMainLayout paramQQMainLayout) {
        this.layout = paramQQMainLayout;
    }

    @Override
    public boolean onDown(MotionEvent paramMotionEvent) {
        GlobalManager.printMemoryStat();
        // True on down is needed, or the detector reports no later fling or tap.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent paramMotionEvent1,
            MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2) {
        // a fast fling to the left opens the main content
        if(paramFloat1 < -200.0f) {
            PadApp.setOpenMainContentGuideShowed(this.layout.getContext());
            this.layout.slidingStage.toggle();
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent paramMotionEvent) {
    }

    @Override
    public boolean onScroll(MotionEvent paramMotionEvent1,
            MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2) {
        // Scrolls are consumed and cause no action.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent paramMotionEvent) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent paramMotionEvent) {
        PadApp.hideInputMethod(this.layout);
        GlobalManager.getInstance().getTapHandler().onTap();
        return false;
    }
}
