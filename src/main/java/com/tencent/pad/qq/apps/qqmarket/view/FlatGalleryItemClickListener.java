/*
 * Click listener shared by gallery item views: it reads the clicked view's tag as the item
 * position and forwards the view and position to the layout's item listener.
 */
package com.tencent.pad.qq.apps.qqmarket.view;

import android.view.View;

class FlatGalleryItemClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        if (layout.itemClickListener != null) {
            Object tag = view.getTag();
            // A view whose tag is missing or not an Integer is ignored. While no item listener is
            // set, every click is ignored.
            if (tag != null && (tag instanceof Integer) == true) {
                int position = ((Integer) tag).intValue();
                layout.itemClickListener.onItemClick(view, position);
            }
        }
    }

    final FlatGalleryLayout layout;

    FlatGalleryItemClickListener(FlatGalleryLayout layout) {
        super();
        this.layout = layout;
    }
}
