package com.tencent.pad.qq.apps.qqmarket.view;

import android.view.View;

/** Click listener that does nothing. */
class PlaceholderClickListener implements View.OnClickListener {

    /** Owning software view. */
    final SoftwareView softwareView;

    /**
     * Creates the placeholder listener.
     *
     * @param softwareView owning software view
     */
    PlaceholderClickListener(SoftwareView softwareView) {
        // A tap does nothing; the view reference is only stored.
        this.softwareView = softwareView;
    }

    /** {@inheritDoc} */
    @Override
    public void onClick(View v) {

    }
}
