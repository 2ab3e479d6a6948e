/*
 * Sorts PhotoCmt objects by ascending cmttime. compare casts both arguments to PhotoCmt, so other
 * element types throw ClassCastException.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel;

import cannon.PhotoCmt;

import java.util.Comparator;

class PhotoCmtComparator implements Comparator {
	
	final QZAlbumData albumData;

	PhotoCmtComparator(final QZAlbumData data) {
		albumData = data;
	}
	/**
	 * Returns 0 for equal cmttime values, so ties keep their relative order.
	 */
	public int compareByFlag(PhotoCmt photocmt, PhotoCmt photocmt1) {
		if (photocmt.cmttime > photocmt1.cmttime) {
			return 1;
		} else if (photocmt.cmttime < photocmt1.cmttime) {
			return -1;
		} else {
			return 0;
		}
	}
	public int compare(Object first, Object second) {
		return compareByFlag((PhotoCmt) first, (PhotoCmt) second);
	}
}
