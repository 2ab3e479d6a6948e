/*
 * Removes one avatar view from the scroller's container and requests a new layout. It then sends
 * message 60 to the scroller's handler, with the removed item's index in arg1, so the handler can
 * reposition the list.
 */
package com.tencent.pad.qq.login;

import android.view.View;

class AvatarRemoveRunnable implements Runnable {
    final int index;
    final AvatarListScroller scroller;
    final View view;

    AvatarRemoveRunnable(AvatarListScroller scroller, View v, int index) {
        this.scroller = scroller;
        this.view = v;
        this.index = index;
    }

    @Override
    public void run() {
        this.scroller.container.removeView(this.view);
        this.scroller.container.requestLayout();
        // Message.obtain reuses a pooled message instead of allocating a new one each time.
        android.os.Message message = android.os.Message.obtain();
        message.what = 60;
        message.arg1 = this.index;
        android.os.Handler handler = this.scroller.handler;
        handler.sendMessage(message);
    }
}
