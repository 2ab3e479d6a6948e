package com.tencent.pad.qq.apps.qqmarket.view;

import android.view.View;

/** Updates the screenshot viewer when a gallery thumbnail is tapped. */
class GalleryItemClickListener implements FlatGalleryLayout.OnItemClickListener {

    /** Owning software view. */
    final SoftwareView softwareView;

    /**
     * Creates the gallery-item listener.
     *
     * @param softwareView owning software view
     */
    GalleryItemClickListener(SoftwareView softwareView) {
        this.softwareView = softwareView;
    }

    /** {@inheritDoc} */
    @Override
    public void onItemClick(View parent, int index) {
        // currentIndex is stored first because loadScreenshot and the adapter highlight both read
        // it.
        softwareView.currentIndex = index;
        softwareView.loadScreenshot();
        softwareView.imageAdapter.setSelectedIndex(softwareView.currentIndex);
        softwareView.imageAdapter.notifyDataSetChanged();
    }
}
