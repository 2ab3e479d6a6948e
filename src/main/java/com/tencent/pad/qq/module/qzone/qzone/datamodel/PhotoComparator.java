/*
 * Orders Photo objects by sortIndex, largest first, and treats any pair that includes a null as
 * equal.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel;

import cannon.Photo;

import java.util.Comparator;

class PhotoComparator implements Comparator {

    final QZAlbumData albumData;

    PhotoComparator(QZAlbumData albumData) {
        this.albumData = albumData;
    }

    // sort descending
    public int comparePhotos(Photo photo, Photo otherPhoto) {
        if (photo != null && otherPhoto != null) {
            // The first value is subtracted from the second to get descending order: sortIndex 3
            // against 8 gives 8 - 3 = 5, which is positive, so the photo with 3 sorts after.
            long i = otherPhoto.sortIndex - photo.sortIndex;

            return (int) i;
        }

        return 0;
    }

    @Override
    public int compare(Object o1, Object o2) {

        return comparePhotos((Photo) o1, (Photo) o2);
    }

}
