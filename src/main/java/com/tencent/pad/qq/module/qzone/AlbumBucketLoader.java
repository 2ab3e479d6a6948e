/*
 * Builds the ordered bucket list for the album screen from a media-store map of bucket name to
 * photo count, and answers count, index and cover-path lookups on it. loadBuckets must run before
 * the getters return anything. Until then, or when the query returns null, buckets stays null and
 * the count is 0.
 */
package com.tencent.pad.qq.module.qzone;

import android.content.Context;

import com.tencent.pad.qq.module.qzone.qzone.util.MediaStoreImgUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class AlbumBucketLoader {
  final QZoneLocalAlbumListActivity activity;

  private Context context;

  private List buckets = null;

  public AlbumBucketLoader(QZoneLocalAlbumListActivity activity, Context ctx) {
    this.activity = activity;
    this.context = ctx;
  }

  /**
   * Replaces the list with one BucketInfo per map entry. Camera buckets go to index 0, so among
   * several camera buckets the last one met comes first. Other buckets follow HashMap iteration
   * order, which is unspecified.
   */
  private void fillBuckets(HashMap src) {
    if (src != null) {
      int size = src.size();
      buckets = new ArrayList(size);
      for (Map.Entry entry : (Set<Map.Entry>) src.entrySet()) { 
        QZoneLocalAlbumListActivity.BucketInfo item = new QZoneLocalAlbumListActivity.BucketInfo();
        item.bucketName = (String) entry.getKey();
        Integer count = (Integer) entry.getValue();
        item.photoCount = count;

        // Camera目录下的图片优先显示
        if (isCameraBucket(item.bucketName)) {
          buckets.add(0, item);
        } else {
          buckets.add(item);
        }
      }
    }
  }

  /**
   * Matches case-insensitively on substrings, so names such as "Camera" or "100MEDIA" both count;
   * null never does.
   */
  private boolean isCameraBucket(String bucketName) {
    boolean ret = false;
    if (bucketName != null) {
      String bn = bucketName.toLowerCase();
      if (bn.contains("camera")) {
        ret = true;
      } else if (bn.contains("100media")) {
        ret = true;
      }
    }
    return ret;
  }

  public QZoneLocalAlbumListActivity.BucketInfo getBucket(int index) {
    QZoneLocalAlbumListActivity.BucketInfo item = null;
    if (buckets != null) {
      // Indexes at or past the end give null.
      if (index < buckets.size()) {
        item = (QZoneLocalAlbumListActivity.BucketInfo) buckets.get(index);
      }
    }
    return item;
  }

  public String getBucketCover(String bucketName) {
    String cover = MediaStoreImgUtil.queryBucketCover(context, bucketName,
        0);

    return cover;
  }

  public void loadBuckets() {
    HashMap map = MediaStoreImgUtil.queryBucketList(context,
        0);
    fillBuckets(map);
  }

  public int getBucketCount() {
    return buckets != null ? buckets.size() : 0;
  }
}
