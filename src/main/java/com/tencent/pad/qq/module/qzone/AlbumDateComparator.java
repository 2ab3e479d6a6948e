/*
 * Orders Album objects by createtime, largest first; the raw compare casts both arguments to Album
 * and returns b's value minus a's.
 */
package com.tencent.pad.qq.module.qzone;

import cannon.Album;

import java.util.Comparator;

final class AlbumDateComparator implements Comparator {
   public int compareByDate(Album a, Album b) {
      return b.createtime - a.createtime;
   }

   @Override
   public int compare(Object a, Object b) {
      return compareByDate((Album) a, (Album) b);
   }
}
