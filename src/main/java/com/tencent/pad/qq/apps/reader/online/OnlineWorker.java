/*
 * Downloads one chapter on its own thread and reports the outcome to an OnlineListener. run sends
 * a GET for the tag's read address; for a tag with a non-zero book version the body is written as
 * the chapter archive, otherwise the body is JSON naming a second address to fetch. The archive is
 * streamed to the tag's .zip path, unpacked to its .txt path and deleted, after which cached
 * chapters three away on each side are removed and the listener hears that the chapter loaded. Any
 * exception thrown in run ends in a single onDownloadError call.
 */
package com.tencent.pad.qq.apps.reader.online;

import android.content.Context;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.apps.reader.net.http.Http;
import com.tencent.pad.qq.apps.reader.net.http.HttpResponseException;
import com.tencent.pad.qq.apps.reader.net.protocol.ReadOnline;
import com.tencent.pad.qq.apps.reader.util.Utility;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.message.BasicHeader;

public class OnlineWorker extends Thread {
	private static final int BLOCK = 5 * 1024;
	private static final String LOG_TAG = "OnlineWorker";
	private OnlineListener listener = null;
	/**
	 * Checked between blocks in writeChapter; when true the copy stops and no load is reported.
	 */
	private volatile boolean cancelled = false;
	private OnlineTag tag = null;
	private static final char fPath[] = { '/', ':', '?', '*', '|', '<', '"' };

	/**
	 * Removes, in place, each character listed in fPath; the index steps back after a deletion so
	 * the character that shifted into that spot is also checked, e.g. "a/b?c" becomes "abc".
	 */
	public static String checkPath(StringBuffer buffer) {
		for (int i = 0; i < buffer.length(); i++) {
			for (int m = 0; m < fPath.length; m++) {
				if (buffer.charAt(i) == fPath[m]) {
					buffer.deleteCharAt(i);
					i--;
					break;
				}
			}
		}
		return buffer.toString();
	}

	public OnlineWorker(OnlineTag down_tag) {
		this.tag = down_tag;
	}

	private RandomAccessFile openChapterFile(String path) throws IOException {
		File file = new File(path);

		if (!file.getParentFile().exists()) {
			if (!file.getParentFile().mkdirs()) {
				throw new IOException("cannot create directory:"
						+ file.getParent());
			}
		}

		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				throw new IOException("cannot create file:"
						+ file.getAbsolutePath());
			}
		} else {
			// An existing file is removed so that, when the delete succeeds, the RandomAccessFile
			// below reopens it empty instead of appending to an older download.
			file.delete();
		}

		RandomAccessFile io = new RandomAccessFile(path, "rw");
		long length = io.length();
		io.seek(length);

		return io;
	}

	private boolean writeChapter(InputStream in, OnlineTag down_tag)
			throws IOException {
		RandomAccessFile io = null;
		try {
			io = openChapterFile(down_tag.getZipPath(down_tag.getChapterId()));
			byte buf[] = new byte[BLOCK];
			int len = -1;
			boolean result = false;
			// Copies in blocks of BLOCK bytes, 5120; result becomes true only at end of stream, so
			// a cancel, an interrupt or a null stream returns false and skips unpacking.
			while ((!this.cancelled) && (!this.isInterrupted()) && (in != null)) {
				len = in.read(buf);
				if (len == -1) {
					result = true;
					break;
				}
				io.write(buf, 0, len);
			}
			// a completed download is unpacked and its archive removed
			if (result) {
				Utility.onlineUnZip(down_tag.getZipPath(down_tag.getChapterId()),
						down_tag.getTextPath(down_tag.getChapterId()));
				File file = new File(down_tag.getZipPath(down_tag.getChapterId()));
				file.delete();
			}
			return result;

		} finally {
			if (io != null)
				try {
					io.close();
				} catch (IOException e) {

				}
		}
	}

	private void handleError(Exception ex) {

		notifyError(ex);
	}

	public void deletePrevCache() {
		// Keeps a window around the shown chapter: at chapter 5 the file for chapter 2 is deleted,
		// while at chapter 3 or below nothing is.
		int deleteID = tag.getChapterIndex() - 3;

		if (deleteID > 0) {
			File file = OnlineHandle.findBookChapter(tag.getBookId(),
					tag.getSource(), deleteID);
			if (file != null && file.exists()) {
				file.delete();
			}
		}
	}

	public void deleteNextCache() {
		// Mirror of deletePrevCache: at chapter 5 of 10, chapter 8 is deleted; beyond the chapter
		// count nothing is.
		int deleteID = tag.getChapterIndex() + 3;

		if (deleteID <= tag.getChapterCount()) {
			File file = OnlineHandle.findBookChapter(tag.getBookId(),
					tag.getSource(), deleteID);
			if (file != null && file.exists()) {
				file.delete();
			}
		}
	}

	public void setListener(OnlineListener listener) {
		this.listener = listener;
	}

	public void notifyError(Exception ex) {
		if (listener != null) {
			// string resource of the download error message
			listener.onDownloadError(tag, R.string.reader_online_failed);
		}
	}

	public void checkVip(String isVip) {
		if (("1").equals(isVip)) {
			listener.onVipRequired();
		}
	}

	public void notifyLoaded() {
		if (listener != null) {
			listener.onChapterLoaded(tag);
		}
	}

	public void notifyCached() {
		if (listener != null) {
			listener.onChapterCached(tag);
		}
	}

	public OnlineListener getListener() {
		return listener;
	}

	public void run() {
		Context context = null;
		if (listener != null)
			context = listener.getContext();
		InputStream in = null;
		try {
			String sid = "test";
			if ("0".equals(sid)) {
				sid = "";
			}
			BasicHeader[] headers = new BasicHeader[] {
					new BasicHeader("text_type", "1"),
					new BasicHeader("sid", sid),
					new BasicHeader("usid", "test"),
					new BasicHeader("c_platform", "android"),
					new BasicHeader("c_version", "qqreader1.7_android_beta1_build0115"),
					new BasicHeader("ua", "android") };
			HttpResponse response = Http.getResponse(tag.getReadUrl(), null,
					"GET", headers, null, context);
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode != HttpStatus.SC_OK) {
				throw new HttpResponseException(statusCode);
			}
			in = response.getEntity().getContent();
			String title = "";
			// A non-zero book version takes the title from the chaptername header, with path
			// characters stripped, and writes the response body directly.
			if (tag.getBookVersion() != 0) {
				Header[] h = response.getHeaders("chaptername");
				if (h != null && h.length > 0) {
					title = Utility.checkPath(new StringBuffer(h[0].getValue()));
				}
			} else {
				String[] results = ReadOnline.ReadJson(in);
				String isVip = "0";
				String downUrl = results[0];
				title = results[1];
				isVip = results[2];
				String code=results[3];

				// Negative codes other than -5 are errors; a code that is not a number makes
				// parseInt throw, which also ends in handleError.
				if (code != null&&(Integer.parseInt(code) < 0&&Integer.parseInt(code) != -5)) {
					throw new Exception("code is error");
				}
				if (downUrl == null) {
					handleError(new Exception("can't found Url from XML!"));
					return;
				} else {
					if (in != null) {
						in.close();
						in = null;
					}
					// An empty address means there is nothing to download: the listener hears
					// onChapterCached, and with in left null writeChapter returns false, so no
					// load is reported.
					if (downUrl.length() > 0)
						in = Http.openFileHttpInput(downUrl, context)
								.getInputStream();
					else {
						notifyCached();
					}
					checkVip(isVip);
				}

			}
			tag.setChapterTitle(title);
			if (writeChapter(in, tag)) {
				deletePrevCache();
				deleteNextCache();
				notifyLoaded();
			}
		} catch (HttpResponseException e) {
			handleError(e);
		} catch (Exception e) {
			handleError(e);
		} finally {
			if (in != null)
				try {
					in.close();
				} catch (IOException e) {
				}

		}
	}
}
