/*
 * Loads images from the network through a file cache on external storage, and reads text from
 * streams and HTTP responses. getBitmapByUrl maps a URL to a cache file and tries loadLocalBitmap
 * first. On a miss it downloads through getInputStreamForStaticFile and getBitmap, then stores the
 * result with saveLocalBitmap. Each cache read refreshes the file's modification time, and
 * eviction removes the oldest times, so the least recently used images go first. The network
 * methods block.
 */
package com.tencent.pad.qq.apps.qqlive.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.StatFs;

import com.tencent.pad.qq.apps.qqlive.qqlivehd.Config;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * A utility class for common I/O operations.
 */
public class IOUtils {

	/**
	 * PNG is lossless, so Bitmap.compress ignores this quality value while the format stays PNG.
	 */
	private static int cachedImageQuality = 100;
	private static Bitmap.CompressFormat compressedImageFormat = Bitmap.CompressFormat.PNG;
	public static final int MAX_PIC_COUNT_IN_DISK = 200;
	/**
	 * 10 MiB, that is 10,485,760 bytes; eviction starts when free space on the cache volume is at
	 * or below this.
	 */
	public static final int MIN_FREE_SPACE = (1024 * 1024) * 10;
	public static final int DEL_COUNT_PERTIME_IN_DISK = 5;

	/**
	 * Every line gets a trailing "\n", the last one included, so "a\nb" comes back as "a\nb\n";
	 * the stream is read to its end but not closed here.
	 */
	public static String convertStreamToString(InputStream is) throws IOException {

		final BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		final StringBuilder sb = new StringBuilder();

		String line;
		while ((line = reader.readLine()) != null) {
			sb.append(line + "\n");
		}
		return sb.toString();
	}

	/**
	 * Buffers the whole stream in memory in 1024-byte chunks before decoding. Returns null if a
	 * read fails or the bytes do not decode as an image, and leaves closing the stream to the
	 * caller.
	 */
	public static Bitmap getBitmap(InputStream is) {
		Bitmap bitmap = null;

		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte buf[] = new byte[1024];
			for (;;) {
				int ch = is.read(buf, 0, buf.length);
				if (ch == -1)
					break;
				baos.write(buf, 0, ch);
				baos.flush();
			}
			byte imageData[] = baos.toByteArray();

			bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
		} catch (IOException e) {

			e.printStackTrace();
		}
		return bitmap;
	}

	// 联网或者读取硬盘缓存获取图片;
	static public Bitmap getBitmapByUrl(String url) throws IOException {
		Bitmap bitmap = null;
		String arr[] = url.split("/");
		// The cache key is only the last path segment plus ".bak", so a URL ending in
		// "/pic/123.jpg" maps to "<cache dir>/123.jpg.bak", and URLs with the same last segment
		// share one file.
		String localUrl = Config.getImageCacheDir() + "/" + arr[arr.length - 1] + ".bak";

		// 存在硬盘读取;
		boolean isExist = isExtStorageAvailable();
		bitmap = null;
		if (isExist) {
			bitmap = loadLocalBitmap(localUrl);
		}

		if (bitmap != null) {
			return bitmap;
		}

		// 尝试多次读取网络图片;
		int getTimes = 0;
		// Only a null decode leads to another try; an IOException from opening the stream leaves
		// the method at once. getTimes is checked after each attempt, so at most 11 attempts run
		// (getTimes 0 through 10).
		while (bitmap == null) {
			InputStream is = getInputStreamForStaticFile(url);
			if (is != null) {
				bitmap = getBitmap(is);
				is.close();
			}
			if (getTimes >= 10) {
				break;
			}
			getTimes++;
		}
		// 保存硬盘;
		if (bitmap != null) {
			if (isExist)
				saveLocalBitmap(localUrl, bitmap);
		}
		return bitmap;
	}

	public static long getFreeSpace(String path) {
		StatFs stat = new StatFs(path);
		long blockSize = stat.getBlockSize();
		return stat.getAvailableBlocks() * blockSize;
	}

	/*
	 * 返回给定URL的InputStream对象.<br>
	 * 网络连接出现问题时抛出IOException. 这是一个阻塞方法. 需要在主线程之外的线程中调用.
	 */
	public static InputStream getInputStreamForStaticFile(String url) throws IOException {
		URL u = new URL(url);
		URLConnection c = u.openConnection();
		// A connect timeout of 25 s and a read timeout of 18 s; hitting either surfaces as an
		// IOException to the caller.
		c.setConnectTimeout(25000);
		c.setReadTimeout(18000);
		return c.getInputStream();
	}

	// /////////////////////////////////////////////////////////////////////////////////////////////
	// 硬盘缓存;
	// //////////////////////////////////////////////////////////////////////////////////////////////
	public static Bitmap getSDCardBitmap(String url) {
		// Cache-only lookup with the same file naming as getBitmapByUrl; it never uses the network
		// and returns null when storage is unavailable or nothing is cached.
		Bitmap bitmap = null;
		String arr[] = url.split("/");
		String localUrl = Config.getImageCacheDir() + "/" + arr[arr.length - 1] + ".bak";

		// 存在硬盘读取;
		boolean isExist = isExtStorageAvailable();
		if (isExist) {
			bitmap = loadLocalBitmap(localUrl);
		}
		if (bitmap != null) {
			return bitmap;
		} else {
			return null;
		}
	}

	/*
	 * 返回给动态请求URL的InputStream对象字符串.<br>
	 * 如果网络连接出现问题,那么返回null. 这是一个阻塞方法. 需要在主线程之外的线程中调用.
	 */
	public static String getStringForDynamicFile(String url) {
		// Any exception yields null. Line breaks are dropped from the body, and the body is
		// returned whatever the HTTP status code.
		String result = null;
		try {
			DefaultHttpClient client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(url);// uri

			HttpResponse response = client.execute(httpget);
			Header headerss[] = response.getAllHeaders();

			HashMap<String, String> headermap = new HashMap<String, String>();
			for (int i = 0; i < headerss.length; i++) {
				headermap.put(headerss[i].getName(), headerss[i].getValue());
			}

			HttpEntity entity = response.getEntity();

			InputStream is = entity.getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			StringBuffer sb = new StringBuffer("");
			String line = "";
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
			is.close();
			client.getConnectionManager().shutdown();
			result = sb.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	// 从InputStream读取;
	public static String inputStream2String(InputStream is) throws IOException {
		// Unlike convertStreamToString, line breaks are dropped, so "a\nb" becomes "ab".
		BufferedReader in = new BufferedReader(new InputStreamReader(is));
		StringBuffer buffer = new StringBuffer();
		String line = "";
		while ((line = in.readLine()) != null) {
			buffer.append(line);
		}
		return buffer.toString();
	}

	// 外部存储是否可用
	public static boolean isExtStorageAvailable() {
		boolean state = false;
		String storageState = Environment.getExternalStorageState();
		// A read-only mount counts as unavailable, which turns off both cache reads and cache
		// writes.
		if (Environment.MEDIA_MOUNTED.equals(storageState) && Environment.getExternalStorageDirectory().canWrite()) {
			state = true;
		}
		return state;
	}

	// 读取本地图片
	public static synchronized Bitmap loadLocalBitmap(String url) {
		File file = new File(url);
		Bitmap bitmap = null;
		if (file.exists()) {
			try {
				FileInputStream in = new FileInputStream(file);
				bitmap = getBitmap(in);
				// Synchronized on the IOUtils class. Touching the modification time on each open
				// marks the file as recently used for the eviction in saveLocalBitmap.
				file.setLastModified(System.currentTimeMillis());
				in.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				bitmap = null;
			}
			return bitmap;
		} else {
			return null;
		}
	}

	// 将内存图片存储硬盘;
	public static void saveLocalBitmap(String url, Bitmap bitmap) {
		Config.getImageCacheDir();
		File cacheDir = new File(Config.getImageCacheDir());
		if (!cacheDir.exists()) {

			cacheDir.mkdirs();
		}

		File file = new File(url);
		// An existing file is left as it is, so a cached image is never overwritten.
		if (!file.exists()) {
			File[] files = null;
			// 图片不少于200张或剩余空间不足时，删除最早的5张；
			files = cacheDir.listFiles();
			if (files != null) {
				long freeSpace = getFreeSpace(cacheDir.getPath());
				// Eviction runs before the new file is written. For example, with 200 files five
				// are deleted and the new one brings the count to 196.
				if ((files.length - MAX_PIC_COUNT_IN_DISK >= 0) || (freeSpace <= MIN_FREE_SPACE)) {
					// 按修改时间插入法排序；
					for (int i = 0; i < files.length; i++) {
						File tmp = files[i];
						int j = i;
						while ((j > 0) && (files[j - 1].lastModified() > tmp.lastModified())) {
							files[j] = files[j - 1];
							j--;
							files[j] = tmp;
						}
					}
					for (int i = 0; i < DEL_COUNT_PERTIME_IN_DISK; i++) {
						if (i >= files.length) {
							break;
						}
						File delFile = files[i];
						delFile.delete();
					}
				}
			}

			try {
				file.createNewFile();
				/*
				 * 将这个图片bitmap，写到file文件里去
				 */
				FileOutputStream out = new FileOutputStream(url);
				bitmap.compress(compressedImageFormat, cachedImageQuality, out);
				out.close();
			} catch (Exception e) {
				e.printStackTrace();
				// Removing the partial file lets the next save write it again instead of skipping
				// it because it exists.
				file.delete();
			}

		}

	}

}
