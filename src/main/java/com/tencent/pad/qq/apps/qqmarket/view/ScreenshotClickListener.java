package com.tencent.pad.qq.apps.qqmarket.view;

import android.view.View;

/**
 * A tap on the screenshot opens the screenshots in the image viewer.
 */
class ScreenshotClickListener implements View.OnClickListener {

    final SoftwareView softwareView;

    ScreenshotClickListener(SoftwareView softwareView) {
        this.softwareView = softwareView;
    }

    public void onClick(View v) {
        softwareView.openImageViewer();
    }
}
