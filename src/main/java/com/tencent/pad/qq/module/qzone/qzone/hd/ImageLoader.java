/*
 * Gets images by URL through an on-disk file cache. A lookup decodes the cached file with a pixel
 * cap. On a miss, an HTTP connection is opened, any body whose Content-length is over 2 MiB is
 * refused, and the stream is saved to the cache before being decoded from that file. This means a
 * download only becomes a bitmap once FileCache.saveCacheFile succeeds. getImage reports an
 * AsycBitmap status with the bitmap and byte size and can also put the bitmap in the ImageCache
 * memory singleton. loadImage only makes sure the file is cached and returns 0 or -3. Every path
 * closes the stream and disconnects in finally, and errors become status codes instead of being
 * thrown.
 */
package com.tencent.pad.qq.module.qzone.qzone.hd;

import android.graphics.Bitmap;

import com.tencent.pad.qq.module.qzone.qzone.datamodel.cache.FileCache;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.cache.ImageCache;
import com.tencent.pad.qq.module.qzone.qzone.network.http.Http;
import com.tencent.padqq.utils.Tools;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class ImageLoader {
	/**
	 * Pixel cap of 360000 used by the one-argument getBitmapFromSD and by getImage without
	 * maxPixels.
	 */
	public static final int MAX_PIXELS = 600 * 600;

	/**
	 * A null url is ignored, and deletion failures are only printed.
	 */
	static void delBitmapFromSD(String url) {
		if (url != null) {
			try {
				FileCache.deleteFile(url);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static Bitmap getBitmapFromSD(String url) {
		Bitmap img = null;
		if (url != null) {
			try {
				img = Tools.tryGetBitmap(FileCache.createFilePath(url), -1,
						MAX_PIXELS);
				if (img != null) {
					// A decoded bitmap with zero width or height is treated as a corrupt cache
					// file, which is deleted so that the next getImage downloads it again.
					if (img.getWidth() <= 0 || img.getHeight() <= 0) {
						FileCache.deleteFile(url);
						img = null;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				img = null;
			} catch (OutOfMemoryError e2) {
				e2.printStackTrace();
				img = null;
			}
		}
		return img;
	}

	/**
	 * Same as the version above, but the pixel cap comes from the caller.
	 */
	public static Bitmap getBitmapFromSD(String url, int maxPixels) {
		Bitmap img = null;
		if (url != null) {
			try {
				img = Tools.tryGetBitmap(FileCache.createFilePath(url), -1,
						maxPixels);
				if (img != null) {
					if (img.getWidth() <= 0 || img.getHeight() <= 0) {
						FileCache.deleteFile(url);
						img = null;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				img = null;
			} catch (OutOfMemoryError e2) {
				e2.printStackTrace();
				img = null;
			}
		}
		return img;
	}

	/**
	 * Status comes back in the result object and is never thrown. An empty or null url gives
	 * UNKNOWN_ERROR without touching the cache or the network.
	 */
	public static ImageLoader.AsycBitmap getImage(String url, boolean addToMem) {
		if (url == null || url.length() <= 0) {
			ImageLoader.AsycBitmap result = new ImageLoader.AsycBitmap();
			result.result = ImageLoader.AsycBitmap.UNKNOWN_ERROR;
			return result;
		}

		ImageLoader.AsycBitmap result = new ImageLoader.AsycBitmap();
		Bitmap bitmap = getBitmapFromSD(url);
		int size = 0;
		if (bitmap != null) { // 已缓存则直接返回
			result.result = ImageLoader.AsycBitmap.OK;
			result.bitmap = bitmap;
			// On a cache hit the reported size is the file size from FileCache, while the download
			// path below reports the Content-length value instead.
			result.bitmapsize = (int) FileCache.getFileSizes(url, false);
			if (addToMem) {
				ImageCache.getInSingleton().put2(url, result.bitmap);
			}
			return result;
		}

		InputStream dataStream = null;
		HttpURLConnection httpRequest = null;

		try {
			httpRequest = Http.openFileHttpInput(url);
			if (httpRequest != null) {
				// A response without Content-length, for example a chunked one, is reported as
				// NET_ERROR even if a body would follow.
				String len = httpRequest.getHeaderField("Content-length");
				if (len != null) {
					// A non-numeric header throws NumberFormatException, which the catch below
					// swallows, so the result ends as UNKNOWN_ERROR.
					Integer i = Integer.valueOf(len);
					// The limit is 2097152 bytes: a header of 2097152 passes, while 3000000 gives
					// TOO_LARGE. The finally block still runs after this return.
					if (i > 2 * 1024 * 1024) { // 过大, 不予支持
						result.result = ImageLoader.AsycBitmap.TOO_LARGE;
						return result;
					}
					size = i;
					dataStream = httpRequest.getInputStream();
					// A failed save deletes the partial file and leaves bitmap null, so the method
					// ends with UNKNOWN_ERROR.
					if (!FileCache.saveCacheFile(url, dataStream, size)) {
						FileCache.deleteFile(url);
					} else {
						// Decoding the saved file rather than the stream applies the same pixel
						// cap and corrupt-file check as a cache hit.
						bitmap = getBitmapFromSD(url);
					}
				} else {
					result.result = ImageLoader.AsycBitmap.NET_ERROR;
					return result;
				}
			} else {
				result.result = ImageLoader.AsycBitmap.NET_ERROR;
				return result;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable t) {
			// 其他错误不向外抛出, 照常返回结果
		} finally {
			if (dataStream != null) {
				try {
					dataStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (httpRequest != null) {
				httpRequest.disconnect();
			}
		}

		// Here size is the Content-length just downloaded, in bytes.
		if (bitmap != null) { // 到这里说明是从网上下载的
			result.result = ImageLoader.AsycBitmap.OK;
			result.bitmap = bitmap;
			result.bitmapsize = size;
			if (addToMem) {
				ImageCache.getInSingleton().put2(url, result.bitmap);
			}
			return result;
		} else {
			result.result = ImageLoader.AsycBitmap.UNKNOWN_ERROR;
			return result;
		}
	}

	/**
	 * Same flow as getImage above, with maxPixels used for both decodes. The memory cache key is
	 * still the url alone, so the stored entry does not record which cap produced it.
	 */
	public static ImageLoader.AsycBitmap getImage(String url, boolean addToMem, int maxPixels) {
		if (url == null || url.length() <= 0) {
			ImageLoader.AsycBitmap result = new ImageLoader.AsycBitmap();
			result.result = ImageLoader.AsycBitmap.UNKNOWN_ERROR;
			return result;
		}

		ImageLoader.AsycBitmap result = new ImageLoader.AsycBitmap();
		Bitmap bitmap = getBitmapFromSD(url, maxPixels);
		int size = 0;
		if (bitmap != null) { // 已缓存则直接返回
			result.result = ImageLoader.AsycBitmap.OK;
			result.bitmap = bitmap;
			result.bitmapsize = (int) FileCache.getFileSizes(url, false);
			if (addToMem) {
				ImageCache.getInSingleton().put2(url, result.bitmap);
			}
			return result;
		}

		InputStream dataStream = null;
		HttpURLConnection httpRequest = null;

		try {
			httpRequest = Http.openFileHttpInput(url);
			if (httpRequest != null) {
				String len = httpRequest.getHeaderField("Content-length");
				if (len != null) {
					Integer i = Integer.valueOf(len);
					if (i > 2 * 1024 * 1024) { // 过大, 不予支持
						result.result = ImageLoader.AsycBitmap.TOO_LARGE;
						return result;
					}
					size = i;
					dataStream = httpRequest.getInputStream();
					if (!FileCache.saveCacheFile(url, dataStream, size)) {
						FileCache.deleteFile(url);
					} else {
						bitmap = getBitmapFromSD(url, maxPixels);
					}
				} else {
					result.result = ImageLoader.AsycBitmap.NET_ERROR;
					return result;
				}
			} else {
				result.result = ImageLoader.AsycBitmap.NET_ERROR;
				return result;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable t) {
			// 其他错误不向外抛出, 照常返回结果
		} finally {
			if (dataStream != null) {
				try {
					dataStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (httpRequest != null) {
				httpRequest.disconnect();
			}
		}

		if (bitmap != null) { // 到这里说明是从网上下载的
			result.result = ImageLoader.AsycBitmap.OK;
			result.bitmap = bitmap;
			result.bitmapsize = size;
			if (addToMem) {
				ImageCache.getInSingleton().put2(url, result.bitmap);
			}
			return result;
		} else {
			result.result = ImageLoader.AsycBitmap.UNKNOWN_ERROR;
			return result;
		}
	}

	/**
	 * 返回0成功, 其他情况都返回-3
	 */
	public static int loadImage(String url) {
		// An existing file counts as success without being decoded or size-checked.
		if (FileCache.checkFileExists(url)) { // 已经存在
			return 0;
		}

		int ret = -3;
		InputStream dataStream = null;
		HttpURLConnection httpRequest = null;

		try {
			httpRequest = Http.openFileHttpInput(url);
			if (httpRequest != null) {
				String len = httpRequest.getHeaderField("Content-length");
				if (len != null) {
					Integer i = Integer.valueOf(len);
					if (i > 2 * 1024 * 1024) { // 过大, 不予支持
						ret = -3;
						return ret;
					}
					dataStream = httpRequest.getInputStream();
					// The Content-length value is passed as the expected size of the saved file.
					if (!FileCache.saveCacheFile(url, dataStream, i)) {
						FileCache.deleteFile(url);
						ret = -3;
					} else {
						// Existence is checked again after the save, so 0 means a file is actually
						// present.
						ret = FileCache.checkFileExists(url) ? 0 : -3;
						return ret;
					}
				} else {
					ret = -3;
					return ret;
				}
			} else {
				ret = -3;
				return ret;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable t) {
			// 其他错误不向外抛出, 按失败处理
		} finally {
			if (dataStream != null) {
				try {
					dataStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (httpRequest != null) {
				httpRequest.disconnect();
			}
		}

		// Reached only after a caught exception or a failed save.
		ret = -3;
		return ret;
	}

	/**
	 * cookie is the cache folder, ending with a separator, that both the lookup and the save use;
	 * the download uses the url alone.
	 */
	public static int loadImage(String url, String cookie) {
		// Same flow as loadImage(url), but the existence check, the save and the cleanup all use
		// the cookie folder.
		if (FileCache.checkFileExists(url, cookie)) { // 已经存在
			return 0;
		}

		int ret = -3;
		InputStream dataStream = null;
		HttpURLConnection httpRequest = null;

		try {
			httpRequest = Http.openFileHttpInput(url);
			if (httpRequest != null) {
				String len = httpRequest.getHeaderField("Content-length");
				if (len != null) {
					Integer i = Integer.valueOf(len);
					if (i > 2 * 1024 * 1024) { // 过大, 不予支持
						ret = -3;
						return ret;
					}
					dataStream = httpRequest.getInputStream();
					if (!FileCache.saveCacheFile(url, cookie, dataStream, i)) {
						// Removes the partial file by the path built from the same url and cookie
						// that the save used.
						new File(FileCache.createFilePath(url, cookie)).delete();
						ret = -3;
					} else {
						ret = FileCache.checkFileExists(url, cookie) ? 0 : -3;
						return ret;
					}
				} else {
					ret = -3;
					return ret;
				}
			} else {
				ret = -3;
				return ret;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable t) {
			// 其他错误不向外抛出, 按失败处理
		} finally {
			if (dataStream != null) {
				try {
					dataStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (httpRequest != null) {
				httpRequest.disconnect();
			}
		}

		ret = -3;
		return ret;
	}

	/**
	 * Result of getImage. result starts as UNKNOWN_ERROR, and only OK (0) comes with a bitmap.
	 * bitmapsize is a byte count, taken from the cache file or from Content-length. SAVE_ERROR has
	 * the same value, -3, as loadImage's failure code.
	 */
	public static class AsycBitmap {
		public Bitmap bitmap = null;
		public int result = UNKNOWN_ERROR;
		public int bitmapsize = 0;
		public static final int OK = 0;
		public static final int NET_ERROR = -2;
		public static final int TOO_LARGE = -1;
		public static final int SAVE_ERROR = -3;
		public static final int UNKNOWN_ERROR = -4;
	}
}
