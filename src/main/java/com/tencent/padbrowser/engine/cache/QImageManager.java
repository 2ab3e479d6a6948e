/*
 * Manages two on-disk image areas: a size- and age-limited cache directory, and a small photo
 * directory for taken or uploaded photos. As a Loader, load trims the cache directory by deleting
 * files older than seven days and then, if the remaining files fill 95% of 5 MB, deleting the
 * largest files until the total is at most 70%. clear empties the cache directory, and cachePhoto
 * and clearPhotoCache write to and empty the photo directory.
 */
package com.tencent.padbrowser.engine.cache;

import android.net.Uri;

import com.tencent.padbrowser.common.utils.FileUtils;
import com.tencent.padbrowser.common.utils.Logger;
import com.tencent.padbrowser.common.utils.Md5;
import com.tencent.padbrowser.engine.boot.Loader;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.text.Collator;
import java.util.Arrays;
import java.util.Comparator;

public class QImageManager implements Loader{

	private static final String TAG = "QImageManager";

	/**
	 * cachePhoto asks FileUtils to delete the oldest photo once this many files are already
	 * present.
	 */
	private static final int THRESHOLD_PHOTO_CACHED = 3;

	private static File l2Dir = FileUtils.getImageCacheDir();

	/**
	 * image cache Level2 on disk, SIZE: 5MB, Lifetime: 7days
	 */
	public static final long DEFAULT_L2_MAX_SIZE = (long) (1024 * 1024 * 5);
	/**
	 * 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms, which fits in an int before the widening cast.
	 */
	public static final long DEFAULT_L2_MAX_LIFETIME = (long) (7 * 24 * 60 * 60 * 1000);


	/**
	 * Clean up the images in L2 caches: removes expired files, and when the
	 * total size reaches 95% of the max size, shrinks it to 70%.
	 */
	public void shrinkCacheFromDisk() {
		// check the size of l2 in disk
		if (l2Dir != null && l2Dir.isDirectory()) {
			// Only regular files are listed, so subdirectories are neither counted nor deleted.
			File[] list = l2Dir.listFiles(new FileFilter() {
				@Override
				public boolean accept(File pathname) {
					return pathname.isFile();
				}
			});
			// sort list by file size, ascending
			if (list != null) {
				// Ascending size order lets the shrink loop start at the end of the array and
				// remove the largest files first.
				Arrays.sort(list, new FileComparator());
			}
			long cost = System.currentTimeMillis();
			long MAX_L2 = DEFAULT_L2_MAX_SIZE;
			long MAX_LIFETIME = DEFAULT_L2_MAX_LIFETIME;

			long size = 0;
			if (list != null && list.length > 0) {
				// remove expired items
				long t = System.currentTimeMillis() - MAX_LIFETIME;
				for (File file : list) {
					if (t > file.lastModified()) {
						file.delete();
					} else {
						size += file.length();
					}
				}
			}
			// With 5,242,880 bytes as the maximum, shrinking starts at about 4,980,736 bytes and
			// stops at 3,670,016. For example, survivors totalling 5,000,000 lose their largest
			// files until the sum is at or below 3,670,016 or the list runs out.
			if (size >= MAX_L2 * 0.95f) {
				// shrink the caches, largest files first
				long limit = (long) (MAX_L2 * 0.7f);
				// index walks down from the largest file, and the loop also ends once index passes
				// 0, so it cannot run past the start of the array.
				int index = list.length - 1;
				File file = null;
				do {
					file = list[index--];
					if (file != null) {
						long s = file.length();
						file.delete();
						size -= s;
					}
				} while (size > limit && index >= 0);
			}
			cost = System.currentTimeMillis() - cost;

			Logger.d(TAG, "L2 Cache image was full, shrinked to 70% in " + cost
					+ "ms.");
		}
	}

	private class FileComparator implements Comparator<File> {
		private Collator mCollator = Collator.getInstance();

		public FileComparator() {
		}

		/**
		 * Compares by length only, so files of equal size compare as 0 and keep no particular
		 * order.
		 */
		public int compare(File f1, File f2) {
            long fl1 = f1.length();
            long fl2 = f2.length();
			if (fl1 < fl2)
				return -1;
			else if (fl1 > fl2)
				return 1;
			else
				return 0;
		}
	};
	
	private void saveIntoDisk(String url, byte[] data) {
		Logger.d(TAG, "saveIntoDisk : " + url);
		// The file name is the MD5 of the URL, so the same URL always maps to the same file and
		// new data overwrites the old.
		String filename = Md5.getMD5(url);
		File file = new File(l2Dir, filename);
		try {
			file.createNewFile();
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(data, 0, data.length);
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public boolean hasCached(String url) {
		if( url == null ) return false;
		return false;
	}
	
	/**
	 * clear l2cache of image in disk
	 */
	public void clear() {
		if (l2Dir != null && l2Dir.isDirectory()) {
			try {
				FileUtils.cleanDirectory(l2Dir);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.tencent.padbrowser.engine.boot.Loader#load()
	 */
	@Override
	public void load() {
		shrinkCacheFromDisk();
	}

	/**
	 * 存储拍摄或被执行上传的照片文件.缓存目录不会超过3个照片
	 */
	public Uri cachePhoto(byte[] data, String name) {
		Uri uri = null;
		if (data != null && name != null) {
			File[] files = FileUtils.getPhotoCacheDir().listFiles();
			// The count includes any file in the directory, so a full directory loses one file
			// before the new photo is written.
			if (files.length >= THRESHOLD_PHOTO_CACHED) {
				FileUtils.deleteOldestFile(files);
			}
			File f = new File(FileUtils.getPhotoCacheDir(), name);
			FileUtils.save(f, data);
			uri = Uri.fromFile(f);
		}
		return uri;
	}

	/**
	 * 清除拍照暂存目录
	 */
	public void clearPhotoCache() {
		try {
			FileUtils.cleanDirectory(FileUtils.getPhotoCacheDir());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
