/*
 * Runnable that asks a SlideGallery for a new layout pass when run.
 */
package com.tencent.pad.qq.component;

class GalleryLayoutRunnable implements Runnable {
    final SlideGallery gallery;

    GalleryLayoutRunnable(SlideGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void run() {
        gallery.requestLayout();
    }
}
