/*
 * Routes handler messages to an AlwaysRedrawTextView: a message whose what is 1 makes the view
 * schedule a redraw.
 */
package com.tencent.pad.qq.component;

import android.os.Handler;
import android.os.Message;

class AlwaysRedrawTextHandler extends Handler {
    final AlwaysRedrawTextView textView;

    AlwaysRedrawTextHandler(AlwaysRedrawTextView textView) {
        this.textView = textView;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what == 1 has an effect; messages with any other code are ignored.
        switch (msg.what) {
        case 1:
            this.textView.scheduleRedraw();
            break;

        }
    }
}
