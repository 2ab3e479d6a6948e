/*
 * Adapter observer for FlatGalleryLayout that calls fillItems on both change and invalidation, so
 * the gallery treats the two notifications alike.
 */
package com.tencent.pad.qq.apps.qqmarket.view;

import android.database.DataSetObserver;

class FlatGalleryDataObserver extends DataSetObserver {
    @Override
    public void onChanged() {
        layout.fillItems();
    }

    @Override
    public void onInvalidated() {
        layout.fillItems();
    }

    final FlatGalleryLayout layout;

    FlatGalleryDataObserver(FlatGalleryLayout layout) {
        super();
        this.layout = layout;
    }
}
