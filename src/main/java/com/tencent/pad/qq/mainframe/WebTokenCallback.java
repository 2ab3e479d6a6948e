package com.tencent.pad.qq.mainframe;

import com.tencent.msfqq2011.msf.WebTokenHelper;

/**
 * Opens the signed page only on result 0 with a token; any failure is dropped with no message.
 */
class WebTokenCallback implements WebTokenHelper.GetWebTokenListener {
    
    final SystemSettings2 settings;
    
    WebTokenCallback(SystemSettings2 paramSystemSettings2) {
        this.settings = paramSystemSettings2;
    }

    @Override
    public void onTokenResult(byte[] paramArrayOfByte, int paramInt,
            String paramString) {
        if ((paramInt == 0) && (paramArrayOfByte != null))
            this.settings.handler.post(new OpenWebUrlRunnable(this, paramArrayOfByte));
    }
}
