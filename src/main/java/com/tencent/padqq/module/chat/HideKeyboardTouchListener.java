/*
 * Touch listener that hides the soft keyboard for the touched view and returns false, so the touch
 * is not consumed and the view still gets it.
 */
package com.tencent.padqq.module.chat;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.pad.qq.framework.PadApp;

class HideKeyboardTouchListener implements View.OnTouchListener {
    
    ChatSubBusiTab tab;
    
    HideKeyboardTouchListener(ChatSubBusiTab tab) {
        super();
        this.tab = tab;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        PadApp.hideInputMethod(v);
        return false;
    }
}
