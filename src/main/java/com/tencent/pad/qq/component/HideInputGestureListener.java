/*
 * Hides the soft input method for CustomScrollView2 on each confirmed single tap. It returns
 * false, so the tap is not reported as handled.
 */
package com.tencent.pad.qq.component;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tencent.pad.qq.framework.PadApp;

class HideInputGestureListener
        extends GestureDetector.SimpleOnGestureListener
{
    final CustomScrollView2 view;

    HideInputGestureListener(CustomScrollView2 view)
    {
        this.view = view;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e)
    {
        PadApp.hideInputMethod(this.view);
        return false;
    }
}
