/*
 * On any click, hides the download layout (GONE, so it takes no space) and turns the toolbar's
 * download button state off.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.view.View;

class DownloadLayoutClickHideListener implements android.view.View.OnClickListener {
    DownloadLayoutClickHideListener(MttUIHandler uiHandler) {
        super();
        this.uiHandler = uiHandler;
    }

    public void onClick(View view) {
        uiHandler.mDownloadLayout.setVisibility(View.GONE);
        uiHandler.getToolBar().setDownloadButton(false);
    }

    final MttUIHandler uiHandler;
}
