package com.tencent.pad.qq.apps.qqmarket.view;

import android.view.View;

/** Opens the image viewer of the software view when tapped. */
class SoftwareRetryClickListener implements View.OnClickListener {

    /** Owning software view. */
    final SoftwareView softwareView;

    /**
     * Creates the retry listener.
     *
     * @param softwareView owning software view
     */
    SoftwareRetryClickListener(SoftwareView softwareView) {
        this.softwareView = softwareView;
    }

    /** {@inheritDoc} */
    @Override
    public void onClick(View v) {
        // The tap opens the image viewer; nothing is reloaded here.
        softwareView.openImageViewer();
    }
}
