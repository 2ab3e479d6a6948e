/*
 * Applies each LayoutParams posted by the resize thread to the view on the handler's thread.
 * Returning false lets the Handler's own handleMessage run as well.
 */
package com.tencent.padqq.utils;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

/**
 * This Handler updates the view
 */
class ResizeHandlerCallback implements Handler.Callback {
    
    final SmoothViewResizer resizer;
    
    ResizeHandlerCallback(SmoothViewResizer resizer) {
        this.resizer = resizer;
    }

    @Override
    public boolean handleMessage(Message msg) {
        resizer.view.setLayoutParams((ViewGroup.LayoutParams)msg.obj);
        return false;
    }

}
