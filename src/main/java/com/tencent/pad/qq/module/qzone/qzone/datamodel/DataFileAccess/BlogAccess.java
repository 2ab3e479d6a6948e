/*
 * Caches one blog entry per user and blog id as a UniAttribute-encoded blob in the data file for
 * path "<uin>/Blog<id>". saveBlog writes the encoded entry, loadBlog reads the whole file back and
 * decodes it, and removeBlog deletes the cache files for that path. All three methods build the
 * same path from uin and id, so an entry is found again only with both values matching.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel.DataFileAccess;

import cannon.BlogInfo;

import com.qq.jce.wup.UniAttribute;

import java.io.IOException;
import java.io.RandomAccessFile;

public class BlogAccess extends BaseAccess {
	final int maxCount = 20;
	final String blogPrefix = "Blog";
	BlogHeader index;
	static BlogAccess mThis = null;

	public BlogAccess() {
		index = new BlogHeader(this);
	}

	/**
	 * The key "blogInfo" and the "utf8" encode name must match encodeBlog, or the get returns
	 * nothing usable for a stored entry.
	 */
	private BlogInfo decodeBlog(byte[] data) {
		UniAttribute attribute = new UniAttribute();
		attribute.setEncodeName("utf8");
		attribute.decode(data);
		return (BlogInfo) attribute.get("blogInfo");
	}

	private byte[] encodeBlog(BlogInfo blog) {
		UniAttribute attribute = new UniAttribute();
		attribute.setEncodeName("utf8");
		attribute.put("blogInfo", blog);
		return attribute.encode();
	}

	/**
	 * The first call creates the shared instance and later calls return it, so the header in index
	 * is shared by every user of this class.
	 */
	public static BlogAccess getInstance() {
		if (mThis == null) {
			mThis = new BlogAccess();
		}
		return mThis;
	}

	public boolean removeBlog(int id, int uin) {

		// Deletes the cache files for this blog's path and reports whether they are gone.
		String filename = String.valueOf(uin)
				+ java.io.File.separator + blogPrefix + id;
		deleteCacheFiles(filename);
		// The result is true once the cache no longer holds a valid index and data pair for this
		// path.
		return !super.hasValidIndexAndData(filename);

	}

	public synchronized boolean saveBlog(BlogInfo blog) {
		if (blog == null) {
			return false;
		}
		boolean result = false;
		String filename = String.valueOf(blog.uin)
				+ java.io.File.separator + blogPrefix + blog.blogId;
		// file type 1: data file
		RandomAccessFile data = openFile(filename, 1, false);
		try {
			// When the data file cannot be opened, the cache files for the path are removed and
			// the result stays false.
			if (data == null) {

				deleteCacheFiles(filename);
			} else {
				byte[] value = encodeBlog(blog);
				// A null or empty encoding writes nothing, so false also covers an entry that
				// cannot be encoded.
				if (value != null && value.length > 0) {
					data.write(value);
					result = true;
				}
			}
		} catch (IOException ex) {
		} catch (Exception ex) {
		} catch (Throwable ex) {
		} finally {
			// Closing in finally releases the handle even though every failure above is swallowed
			// and only reported as false.
			if (data != null) {
				closeFile(data);
			}

		}
		return result;

	}

	public synchronized BlogInfo loadBlog(int id, int uin) {
		BlogInfo blog = null;
		String filename = String.valueOf(uin) + java.io.File.separator
				+ blogPrefix + id;
		RandomAccessFile data = openFile(filename, 1, true);
		try {
			if (data == null) {
				deleteCacheFiles(filename);
			} else {
				// The whole file is read into one buffer sized from its length, so one file holds
				// exactly one encoded entry.
				int len = (int) data.length();
				if (len > 0) {
					byte[] value = new byte[len];
					// A short read leaves blog null instead of decoding a partial buffer.
					if (data.read(value) == len) {
						blog = decodeBlog(value);
						if (blog != null) {
							// The header is filled only after a successful decode, with the
							// entry's pubDate, uin and blogId and zeros for the first two fields.
							index.set(0, 0, blog.pubDate, blog.uin,
									blog.blogId);
						}
					}
				}
			}

		} catch (IOException ex) {
		} catch (Exception ex) {
		} catch (Throwable ex) {
		} finally {
			if (data != null) {
				closeFile(data);
			}

		}
		return blog;

	}

}
