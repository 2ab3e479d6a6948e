/*
 * Orders Album objects by updatetime, newest first, by returning b's value minus a's so that
 * larger values sort earlier.
 */
package com.tencent.pad.qq.module.qzone;

import cannon.Album;

import java.util.Comparator;

final class AlbumCountComparator implements Comparator {
   public int compareByCount(Album a, Album b) {
      return b.updatetime - a.updatetime;
   }

   @Override
   public int compare(Object a, Object b) {
      return compareByCount((Album) a, (Album) b);
   }
}
