/*
 * Mutable wrapper around a single public Image reference, which may be null.
 */
package com.qq.info.iphone;

public final class ImageHolder {

    public Image image;

    public ImageHolder() {
    }

    public ImageHolder(Image image) {
        this.image = image;
    }
}
