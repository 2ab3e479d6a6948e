/*
 * Proceed button of the SSL certificate error dialog. It calls proceed on the WebView's
 * SslErrorHandler so loading continues despite the certificate error, then dismisses the dialog.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.view.View;
import android.webkit.SslErrorHandler;

class SslProceedClickListener implements android.view.View.OnClickListener {
    SslProceedClickListener(MttUIHandler uiHandler, SslErrorHandler sslErrorHandler, MttSubDialog dialog) {
        super();
        this.uiHandler = uiHandler;
        this.sslErrorHandler = sslErrorHandler;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        sslErrorHandler.proceed();
        dialog.dismiss();
    }

    final MttUIHandler uiHandler;
    final SslErrorHandler sslErrorHandler;
    final MttSubDialog dialog;
}
