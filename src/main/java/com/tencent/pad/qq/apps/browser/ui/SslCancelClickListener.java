/*
 * Cancel button of the SSL certificate error dialog. It calls cancel on the WebView's
 * SslErrorHandler so the page with the bad certificate does not load, then dismisses the dialog.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.view.View;
import android.webkit.SslErrorHandler;

class SslCancelClickListener implements android.view.View.OnClickListener {
    SslCancelClickListener(MttUIHandler uiHandler, SslErrorHandler sslErrorHandler, MttSubDialog dialog) {
        super();
        this.uiHandler = uiHandler;
        this.sslErrorHandler = sslErrorHandler;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        sslErrorHandler.cancel();
        dialog.dismiss();
    }

    final MttUIHandler uiHandler;
    final SslErrorHandler sslErrorHandler;
    final MttSubDialog dialog;
}
