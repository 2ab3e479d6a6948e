/*
 * Handles size-change messages for a PadQQWebView on the given Looper: a message with what 1
 * carries an int array whose first four values are passed to applySizeChange.
 */
package com.tencent.pad.qq.component;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class WebViewHandler extends Handler {
    final PadQQWebView webView;

    WebViewHandler(PadQQWebView webView, Looper looper) {
        // The given Looper decides the thread on which applySizeChange runs.
        super(looper);
        this.webView = webView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            // obj must be an int array of at least four elements, passed in order. Messages with
            // other what values are ignored.
            int position[] = (int[]) msg.obj;
            this.webView.applySizeChange(position[0], position[1],
                    position[2], position[3]);
            break;
        }
    }
}
