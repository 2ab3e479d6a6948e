/*
 * On every touch event, not just finger-down, hides the download layout and clears the toolbar's
 * download button state. It returns true so the touch is consumed.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.view.MotionEvent;
import android.view.View;

class DownloadLayoutTouchHideListener implements android.view.View.OnTouchListener {
    DownloadLayoutTouchHideListener(MttUIHandler uiHandler) {
        super();
        this.uiHandler = uiHandler;
    }

    public boolean onTouch(View view, MotionEvent event) {
        uiHandler.mDownloadLayout.setVisibility(View.GONE);
        uiHandler.getToolBar().setDownloadButton(false);
        return true;
    }

    final MttUIHandler uiHandler;
}
