package com.tencent.pad.qq.module.qzone.qzone.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Queries of the device's picture store for the local album screens.
 */
public class MediaStoreImgUtil {

	/** One picture of the store. */
	public static class ImageInfo {
		public String path;
	}

	/** Bucket (album) name to the number of its pictures; limit 0 counts all. */
	public static HashMap queryBucketList(Context context, int limit) {
		HashMap buckets = new HashMap();
		Cursor c = query(context, new String[] { MediaStore.Images.Media.BUCKET_DISPLAY_NAME }, null, null, limit);
		if (c != null) {
			try {
				while (c.moveToNext()) {
					String name = c.getString(0);
					Integer count = (Integer) buckets.get(name);
					buckets.put(name, Integer.valueOf(count == null ? 1 : count.intValue() + 1));
				}
			} finally {
				c.close();
			}
		}
		return buckets;
	}

	/** Path of the newest picture of the bucket, or null. */
	public static String queryBucketCover(Context context, String bucketName, int limit) {
		String path = null;
		Cursor c = query(context, new String[] { MediaStore.Images.Media.DATA },
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?", new String[] { bucketName }, 1);
		if (c != null) {
			try {
				if (c.moveToFirst()) {
					path = c.getString(0);
				}
			} finally {
				c.close();
			}
		}
		return path;
	}

	/** The pictures that match where (all when null), newest first; limit 0 returns all. */
	public static List queryMediaStoreImages(Context context, String where, int limit) {
		List images = new ArrayList();
		Cursor c = query(context, new String[] { MediaStore.Images.Media.DATA }, where, null, limit);
		if (c != null) {
			try {
				while (c.moveToNext()) {
					ImageInfo info = new ImageInfo();
					info.path = c.getString(0);
					images.add(info);
				}
			} finally {
				c.close();
			}
		}
		return images;
	}

	private static Cursor query(Context context, String[] columns, String where, String[] args, int limit) {
		String order = MediaStore.Images.Media.DATE_MODIFIED + " DESC" + (limit > 0 ? " LIMIT " + limit : "");
		try {
			return context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, where,
					args, order);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
