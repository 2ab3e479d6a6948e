package com.tencent.pad.qq.module.qzone.qzone.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Pictures the user picks or takes, made ready for the upload.
 */
public class ImageUtil {
	private static final String[] SUPPORTED = { ".jpg", ".jpeg", ".png", ".gif", ".bmp" };

	/** The file path behind a file or media store uri. */
	public static String getRealPathFromContentURI(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor c = null;
		try {
			c = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			if (c != null && c.moveToFirst()) {
				return c.getString(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return null;
	}

	/** Whether the file is a picture the feed can take. */
	public static boolean isSupportedMediaType(Context context, String path) {
		if (path == null || !new File(path).exists()) {
			return false;
		}
		String lower = path.toLowerCase();
		for (String suffix : SUPPORTED) {
			if (lower.endsWith(suffix)) {
				return true;
			}
		}
		return false;
	}

	public static String compressImage(Context context, Uri uri, int sampleSize) {
		return compressImage(context, getRealPathFromContentURI(context, uri), sampleSize, false);
	}

	/**
	 * Writes the picture, decoded at 1/sampleSize, as a JPEG into the cache directory and returns
	 * its path; the source path when it can't be decoded.
	 */
	public static String compressImage(Context context, String path, int sampleSize, boolean original) {
		if (path == null) {
			return null;
		}
		FileOutputStream out = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = sampleSize;
			Bitmap bitmap = BitmapFactory.decodeFile(path, options);
			if (bitmap == null) {
				return path;
			}
			File target = new File(context.getCacheDir(), "qzone_upload_" + System.currentTimeMillis() + ".jpg");
			out = new FileOutputStream(target);
			bitmap.compress(Bitmap.CompressFormat.JPEG, original ? 95 : 80, out);
			bitmap.recycle();
			return target.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			return path;
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			return path;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
				}
			}
		}
	}
}
