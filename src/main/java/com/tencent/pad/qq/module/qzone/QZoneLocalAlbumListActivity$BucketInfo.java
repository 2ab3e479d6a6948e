package com.tencent.pad.qq.module.qzone;

/**
 * Name and photo count of one local album bucket.
 */
public class QZoneLocalAlbumListActivity$BucketInfo {
	public String bucketName;
	public int photoCount;
}
