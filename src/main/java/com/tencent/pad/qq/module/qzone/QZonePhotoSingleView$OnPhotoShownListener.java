package com.tencent.pad.qq.module.qzone;

import cannon.Photo;

/**
 * Callback for when a photo has been shown.
 */
public interface QZonePhotoSingleView$OnPhotoShownListener {
    public void onPhotoShown(Photo photo);
}
