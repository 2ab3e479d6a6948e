/*
 * Loads the media-store images for the activity's bucket, or all images when the bucket name is
 * null or empty. It marks those whose paths appear in the activity's photoPaths as selected.
 * loadImages replaces items; getImage and getImageCount read it.
 */
package com.tencent.pad.qq.module.qzone;

import android.content.Context;
import android.provider.MediaStore;

import com.tencent.pad.qq.module.qzone.qzone.util.MediaStoreImgUtil;
import com.tencent.pad.qq.module.qzone.qzone.util.MediaStoreImgUtil.ImageInfo;

import java.util.ArrayList;
import java.util.List;

class MultiSelectImageLoader {
  final QZoneMultiSelectActivity activity;

  List items;

  Context context = null;

  public MultiSelectImageLoader(QZoneMultiSelectActivity activity,
      Context context) {
    this.activity = activity;
    this.items = new ArrayList();
    this.context = context;
  }

  public ImageInfo getImage(int index) {
    return (ImageInfo) items.get(index);
  }

  public void loadImages() {
    String where = null;
    if ((activity.bucketName != null) && (activity.bucketName.length() != 0)) {
      // escape single quotes so the bucket name stays a literal
      where = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "='"
          + activity.bucketName.replace("'", "''") + "'";
    }
    items = MediaStoreImgUtil.queryMediaStoreImages(context, where,
        0);
    if (items != null) {
      int size = items.size();
      for (int i = 0; i < size; i++) {
        ImageInfo one = (ImageInfo) items.get(i);
        String path = one.path;
        // Each matching path moves from photoPaths into selectedPositions as its index in items.
        // Afterwards photoPaths holds only preselected paths not found in this bucket.
        if (activity.photoPaths.contains(path)) {
          activity.selectedPositions.add(i);
          activity.photoPaths.remove(path);
        }
      }
    }
  }

  public int getImageCount() {
    // items is null when the query returned null, which counts as zero images.
    return items != null ? items.size() : 0;
  }
}
