/*
 * Opens the jump URL that SystemSettings2 builds from a received web token, using an ACTION_VIEW
 * intent started from the settings context. WebTokenCallback posts this task to the settings
 * handler.
 */
package com.tencent.pad.qq.mainframe;

import android.content.Intent;
import android.net.Uri;

class OpenWebUrlRunnable implements Runnable {
    
    final WebTokenCallback parent;
    final byte[] data;
    
    OpenWebUrlRunnable(WebTokenCallback webtokencallback, byte[] data1) {
        parent = webtokencallback;
        data = data1;
    }

    @Override
    public void run() {
        String s = parent.settings.getPtJumpUrl(data);
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(s));
        GlobalManager.setInOurActitity(false);
        parent.settings.context.startActivity(intent);
    }
}
