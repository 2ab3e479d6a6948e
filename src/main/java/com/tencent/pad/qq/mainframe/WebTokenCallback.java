/*
 * Receives the web-token result. Only for error code 0 with a non-null token does it post an
 * OpenWebUrlRunnable to the settings handler, which opens the URL on that handler's thread; any
 * other result does nothing.
 */
package com.tencent.pad.qq.mainframe;

import com.tencent.msfqq2011.msf.WebTokenHelper;

class WebTokenCallback implements WebTokenHelper.GetWebTokenListener {
    
    final SystemSettings2 settings;
    
    WebTokenCallback(SystemSettings2 settings) {
        this.settings = settings;
    }

    @Override
    public void onTokenResult(byte[] token, int errorCode,
            String errorMsg) {
        if ((errorCode == 0) && (token != null))
            this.settings.handler.post(new OpenWebUrlRunnable(this, token));
    }
}
