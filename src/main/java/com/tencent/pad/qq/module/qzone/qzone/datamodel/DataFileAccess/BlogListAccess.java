/*
 * Caches a user's blog title list in two files under "<uin>/BlogList": an index of 12-byte records
 * holding offset, length and pubdate, and a data file of UniAttribute-encoded BlogTitle blobs. A
 * record with offset and length both 0 marks that more titles follow; loadTitles turns it into a
 * title with blogid MORE_MARK, and saveTitles strips such a trailing title from its input and
 * writes the record back. saveTitles first calls compactFiles to trim the index and rewrite an
 * oversized data file, then either rebuilds both files or splices the new page into a fresh index
 * copy. updateTitle appends a re-encoded title and repoints its record, so superseded bytes stay
 * in the data file until compaction copies only referenced blobs.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel.DataFileAccess;

import cannon.BlogTitle;

import com.qq.jce.wup.UniAttribute;
import com.tencent.pad.qq.module.qzone.qzone.util.EffectUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BlogListAccess extends BaseAccess {

	/**
	 * compactFiles also hardcodes 12 for record reads, so both must change together.
	 */
	final int recordSize = 12;
	/**
	 * compactFiles cuts the index to 2000 × 12 = 24000 bytes, dropping the later records.
	 */
	final int maxRecords = 2000;
	/**
	 * Once the data file exceeds 1 MiB, compactFiles copies only the blobs the index still
	 * references.
	 */
	final int maxDataSize = 1024 * 1024;
	/**
	 * Initial read buffer of 5120 bytes, replaced by a larger one when a record's length exceeds
	 * it.
	 */
	final int bufferSize = 5 * 1024;
	/**
	 * saveTitles checks the title at this 1-based position, index 16, for the isTop effect.
	 */
	final int topCount = 17;
	/**
	 * saveTitles compares against the literal -1, so this value must stay -1.
	 */
	public final static int MORE_MARK = -1;
	final String blogListTag = "BlogList";

	public BlogListAccess() {
	}

	static BlogListAccess mThis = null;

	private BlogTitle decodeTitle(byte[] data) {
		UniAttribute attribute = new UniAttribute();
		attribute.setEncodeName("utf8");
		attribute.decode(data);
		return (BlogTitle) attribute.get("blogTitle");
	}

	private byte[] encodeTitle(BlogTitle title) {
		UniAttribute attribute = new UniAttribute();
		attribute.setEncodeName("utf8");
		attribute.put("blogTitle", title);
		return attribute.encode();
	}

	/**
	 * Missing or empty files are deleted. In the copy, each record with length > 0 gets the new
	 * data file's current length as its offset, so blobs become contiguous: after 1200 copied
	 * bytes, a record (5000, 300) becomes (1200, 300). Zero-length marker records are not copied,
	 * and a short read stops the copy.
	 */
	private void compactFiles(String filename) {
		// file type 0: index file, 1: data file
		RandomAccessFile index = openFile(filename, 0, false);
		RandomAccessFile newIndex = null;
		RandomAccessFile data = openFile(filename, 1, false);
		RandomAccessFile newData = null;
		try {
			if (index == null || data == null) {
				deleteCacheFiles(filename);
			} else if (index.length() <= 0 || data.length() <= 0) {
				deleteCacheFiles(filename);
			} else {

				if (index.length() > recordSize * maxRecords) {

					index.setLength(recordSize * maxRecords); // 如果记录的条数超过了2000条，应该要裁掉一些
				}
				if (data.length() > maxDataSize) // blog的内存已经到了比较大，需要进行重新压缩。
				{
					newIndex = openWriteFile(filename, 0);
					newData = openWriteFile(filename, 1);
					byte[] indexValue = new byte[12];
					byte[] dataValue = new byte[bufferSize];
					int dataValueLen = bufferSize;
					BlogListHeader hp = new BlogListHeader(this);
					while (index.read(indexValue, 0, 12) == 12) {
						hp.readFrom(indexValue, 0);
						if (hp.length > 0) {
							if (hp.length > dataValueLen) {
								dataValue = new byte[hp.length];
								dataValueLen = hp.length;
							}
							data.seek(hp.offset);

							int len = data.read(dataValue, 0, hp.length);
							if (len == hp.length) {

								hp.set((int) newData.length(), len, hp.index);

								hp.writeTo(indexValue, 0);

								newIndex.write(indexValue);

								newData.write(dataValue, 0, len);

							} else {
								break;
							}
						}

					}

				}
			}
		} catch (IOException ex) {

		} catch (Exception ex) {

		} finally {
			if (index != null) {
				closeFile(index);
			}
			if (newIndex != null) {
				closeFile(newIndex);
				removeOlderCopy(filename, 0);
			}

			if (data != null) {
				closeFile(data);
			}
			if (newData != null) {
				closeFile(newData);
				removeOlderCopy(filename, 1);
			}
		}

	}

	public static BlogListAccess getInstance() {
		if (mThis == null) {
			mThis = new BlogListAccess();
		}
		return mThis;
	}

	/**
	 * With refTitle set, records up to and including the one whose pubdate equals refTitle.pubdate
	 * are skipped, and an empty list is returned if none matches. Reading then stops at a marker
	 * record, at a record reaching past the data file, or after count titles. With count 10 and 15
	 * valid records, it returns 10 titles plus a MORE_MARK title carrying the 10th record's
	 * pubdate.
	 */
	public synchronized List loadTitles(int uin, BlogTitle refTitle, int count) {
		List value = new ArrayList();
		String filename = String.valueOf(uin) + File.separator + blogListTag;

		RandomAccessFile index = openFile(filename, 0, true);
		RandomAccessFile data = openFile(filename, 1, true);
		try {
			// pubdate of the last title read, used for the "more" mark on failure
			int lastPubdate = 0;
			try {

				if (index == null || data == null) {
					deleteCacheFiles(filename);
				} else {
					long indexLen = index.length();
					long dataLen = data.length();
					if (indexLen <= 0 || dataLen <= 0) {
						return value;
					}

					byte[] indexValue = new byte[recordSize];

					byte[] dataValue = new byte[bufferSize];
					int dataValueLen = bufferSize;

					BlogListHeader hp = new BlogListHeader(this);
					index.seek(0);
					if (refTitle != null) {
						while (true) {
							int len = index.read(indexValue, 0, recordSize);

							if (len != recordSize) {
								return value;
							}
							hp.readFrom(indexValue, 0);
							if (hp.index == refTitle.pubdate) {
								break;
							}
						}
					}

					while (true) {
						int len = index.read(indexValue, 0, recordSize);

						if (len == recordSize) {
							hp.readFrom(indexValue, 0);
							// A marker record ends the page with a MORE_MARK title keyed by its
							// pubdate.
							if (hp.offset == 0 && hp.length == 0) {
								BlogTitle title = new BlogTitle();
								title.blogid = MORE_MARK;
								title.pubdate = hp.index;
								value.add(title);
								return value;
							} else {
								if ((hp.offset + hp.length) > dataLen) {
									return value;
								} else {
									if (hp.length > dataValueLen) {
										dataValue = new byte[hp.length];
										dataValueLen = hp.length;
									}
									data.seek(hp.offset);
									len = data.read(dataValue, 0, hp.length);

									if (len == hp.length) {
										BlogTitle title = decodeTitle(dataValue);
										if (title != null) {

											value.add(title);
										}
										// The MORE_MARK title is added only if index records
										// remain after this one.
										if (value.size() >= count) {

											if (index.getFilePointer() < index
													.length()) {
												BlogTitle moreTitle = new BlogTitle();
												moreTitle.blogid = MORE_MARK;
												moreTitle.pubdate = hp.index;
												value.add(moreTitle);
											}
											return value;
										}
										lastPubdate = title.pubdate;
									} else {
										return value;
									}
								}
							}
						} else {

							return value;
						}

					}

				}
			} catch (IOException ex) {
				// On a failed read or decode, the index is cut by one record behind the pointer,
				// and setLength moves the pointer back to the new end. A marker record is then
				// written in the dropped record's place: with the pointer at 36, the index becomes
				// 24 bytes and the marker fills bytes 24–36. Its pubdate is one below the last
				// returned title, or -1 when none was read.
				int len = (int) index.getFilePointer();
				if (len > recordSize) {
					index.setLength(len - recordSize);
				}

				BlogTitle title = new BlogTitle();

				title.blogid = MORE_MARK;
				title.pubdate = lastPubdate - 1;
				value.add(title);
				byte[] data1 = new byte[recordSize];
				BlogListHeader h1 = new BlogListHeader(this);
				h1.set(0, 0, title.pubdate);
				h1.writeTo(data1, 0);
				index.write(data1);
			} catch (Exception ex) {
				// Same recovery as for IOException: drop the last record read and append a marker
				// record at the new end.
				int len = (int) index.getFilePointer();
				if (len > recordSize) {
					index.setLength(len - recordSize);
				}

				BlogTitle title = new BlogTitle();

				title.blogid = MORE_MARK;
				title.pubdate = lastPubdate - 1;
				value.add(title);
				byte[] data1 = new byte[recordSize];
				BlogListHeader h1 = new BlogListHeader(this);
				h1.set(0, 0, title.pubdate);
				h1.writeTo(data1, 0);
				index.write(data1);
			}
		} catch (Throwable ex) {
		} finally {
			if (index != null) {
				closeFile(index);
			}
			if (data != null) {
				closeFile(data);
			}

		}
		return value;

	}

	/**
	 * Does nothing unless uin, blogId and pubdate are all positive. Index records are scanned for
	 * a matching pubdate, and the blob is decoded to confirm uin, blogid and pubdate, so a pubdate
	 * shared by another entry moves the scan on to the next record.
	 */
	public synchronized void updateTitle(int uin, int blogId, int pubdate,
			int newComment) {
		if (uin > 0 && blogId > 0 && pubdate > 0) {
			String filename = String.valueOf(uin) + File.separator + blogListTag;

			RandomAccessFile index = openFile(filename, 0, false);

			RandomAccessFile data = openFile(filename, 1, false);
			try {

				byte[] indexValue = new byte[recordSize];

				byte[] dataValue = new byte[bufferSize];
				int dataValueLen = bufferSize;

				BlogListHeader hp = new BlogListHeader(this);

				int len = index.read(indexValue, 0, recordSize);
				while (len == recordSize) {

					hp.readFrom(indexValue, 0);
					if (pubdate == hp.index) {
						// A record reaching past the data file, a short read or a failed decode
						// ends the method without writing.
						if ((hp.offset + hp.length) > data.length()) {
							return;

						} else {
							if (hp.length > dataValueLen) {
								dataValue = new byte[hp.length];
								dataValueLen = hp.length;
							}
							data.seek(hp.offset);
							len = data.read(dataValue, 0, hp.length);

							if (len == hp.length) {
								BlogTitle title = decodeTitle(dataValue);
								if (title != null) {

									if (pubdate != title.pubdate
											|| uin != title.uin
											|| blogId != title.blogid) {
										len = index.read(indexValue, 0,
												recordSize);
										continue;
									} else {
										title.comment = newComment;
										dataValue = encodeTitle(title);
										if (dataValue != null
												&& dataValue.length > 0) {
											hp.set((int) data.length(),
													dataValue.length,
													title.pubdate);
											hp.writeTo(indexValue, 0);
											// The new blob goes to the end of the data file, and
											// the record just read is overwritten in place by
											// seeking back 12 bytes.
											data.seek(data.length());
											data.write(dataValue);
											long pointer = index
													.getFilePointer()
													- recordSize;
											index.seek(pointer);
											index.write(indexValue);
											return;
										} else {
											return;
										}
									}
								} else {
									return;
								}
							} else {
								return;
							}
						}

					} else {
						len = index.read(indexValue, 0, recordSize);
					}

				}

			} catch (IOException ex) {
			} catch (Exception ex) {
			} finally {
				if (index != null) {
					closeFile(index);
				}
				if (data != null) {
					closeFile(data);
				}

			}
		}

	}

	/**
	 * Returns false only when deleting the cache files throws.
	 */
	public boolean removeTitles(int uin) {

		try {
			deleteCacheFiles(String.valueOf(uin) + java.io.File.separator
					+ blogListTag);
		} catch (Throwable ex) {
			return false;
		}
		return true;

	}

	public synchronized boolean saveTitles(List titleList, int uin,
			int refpubdate) {

		if (titleList == null || titleList.size() == 0) {
			return false;
		}
		boolean hasMoreMark = false;
		// A trailing title with blogid -1 is removed from the caller's list itself and remembered,
		// so its marker record can be written after the real titles.
		BlogTitle moreTitle = (BlogTitle) titleList.get(titleList.size() - 1);
		if (moreTitle.blogid == -1) {
			hasMoreMark = true;
			titleList.remove(titleList.size() - 1);
		}

		// A list that held only the marker saves nothing.
		if (titleList == null || titleList.size() == 0) {
			return false;
		}
		String filename = String.valueOf(uin) + File.separator + blogListTag;
		// Compaction runs before the files are opened here, so the offsets read below refer to the
		// compacted data file.
		compactFiles(filename);

		RandomAccessFile index = openFile(filename, 0, false);
		RandomAccessFile newIndex = null;

		RandomAccessFile data = openFile(filename, 1, false);

		if (index == null || data == null) {
			try {
				deleteCacheFiles(filename);
			} catch (Throwable ex) {
			}
			if (index != null) {
				closeFile(index);
			}
			if (newIndex != null) {
				closeFile(newIndex);
				removeOlderCopy(filename, 0);
			}
			if (data != null) {
				closeFile(data);
			}

			return false;
		}

		boolean replaceIndex = false;
		try {

			byte[] indexValue = new byte[recordSize];
			byte[] newIndexValue = new byte[recordSize];
			BlogListHeader hp = new BlogListHeader(this);
			// [1]对于最新的一页，因为置顶blog永远是优先于最新blog，所以始终把旧的头index给去掉
			// [2]对于点击更多的后续页，则不予处理
			if (refpubdate == 0) {
				// For the first page, the title at index 16 (or the last one when the list has 17
				// or fewer) is checked: with 20 titles it is index 16, with 5 titles index 4. If
				// EffectUtil.isTop reports true, both files are emptied and the page is written
				// fresh.
				if (EffectUtil.isTop(((BlogTitle) titleList
						.get(titleList.size() > topCount ? topCount - 1 : titleList
								.size() - 1)).effect)) {
					index.setLength(0);
					data.setLength(0);
				}
			}

			// Fresh write: blobs are appended in order, and each record points at its blob. Blobs
			// of 200 and 150 bytes give records (0, 200, p1) and (200, 150, p2), then a marker
			// record keyed by the last pubdate minus 1 if the input had one.
			if (index.length() == 0 || data.length() == 0) {
				index.setLength(0);
				data.setLength(0);

				for (int l = 0; l < titleList.size(); l++) {
					BlogTitle title = (BlogTitle) titleList.get(l);
					byte[] dataValue = encodeTitle(title);
					if (dataValue != null && dataValue.length > 0) {
						hp.set((int) data.length(), dataValue.length,
								title.pubdate);
						hp.writeTo(newIndexValue, 0);
						data.write(dataValue);
						index.write(newIndexValue);

					}
				}
				if (hasMoreMark == true) {
					hp.set(0, 0,
							((BlogTitle) titleList.get(titleList.size() - 1)).pubdate - 1);
					hp.writeTo(newIndexValue, 0);
					index.write(newIndexValue);
				}
				return true;
			} else {
				// ids maps each pubdate to its first record position; on duplicates the earlier
				// position is kept.
				int indexRecordCurrent = 0;
				int topCurrent = -1;
				HashMap ids = new HashMap();
				while (true) {
					int len = index.read(indexValue, 0, recordSize);

					if (len == recordSize) {
						hp.readFrom(indexValue, 0);
						if (!ids.containsKey(hp.index)) {
							ids.put(hp.index, indexRecordCurrent);
						}
						indexRecordCurrent += 1;

						// The first non-marker record at or past the 17th is decoded once. A
						// pinned title there truncates the index to that many records and the save
						// fails.
						if (indexRecordCurrent >= topCount && topCurrent < 0) {
							if (hp.offset != 0 && hp.length != 0) {
								data.seek(hp.offset);
								int dataValueLen = hp.length + 10;
								byte[] dataValue = new byte[dataValueLen];

								len = data.read(dataValue, 0, hp.length);
								if (len == hp.length) {
									BlogTitle title = decodeTitle(dataValue);
									if (title != null
											&& EffectUtil.isTop(title.effect)) {
										index.setLength(recordSize
												* indexRecordCurrent);

										return false;
									} else {
										topCurrent = topCount;

									}
								} else {

									return false;
								}
							}
						}
					} else {
						break;
					}
				}
				int currentRecordFirst = ((BlogTitle) titleList.get(0)).pubdate;
				int currentRecordLast = ((BlogTitle) titleList.get(titleList
						.size() - 1)).pubdate;
				int start = 0;
				int end = 0;
				// For a later page, the reference pubdate must already be cached, or both files
				// are emptied. end is the cached position of the first new title, or start + 1 if
				// that title is unknown.
				if (refpubdate != 0) {

					if (ids.containsKey(refpubdate)) {
						start = ((Integer) ids.get(refpubdate)).intValue();

					} else {
						index.setLength(0);
						data.setLength(0);
						return false;

					}
				}
				if (refpubdate != 0) {
					if (ids.containsKey(currentRecordFirst)) {
						end = ((Integer) ids.get(currentRecordFirst)).intValue();

					} else {
						end = start + 1;

					}

				}

				// If the last new title is already cached, the old records after it continue the
				// list, so the marker is dropped; start becomes that position + 1, otherwise start
				// is the reference position + 1.
				if (ids.containsKey(currentRecordLast)) {
					start = ((Integer) ids.get(currentRecordLast)).intValue();
					hasMoreMark = false;
					start += 1;

				} else {
					start += 1;

				}

				// Overlapping ranges empty the cache. For example, first new title at 8 and last
				// at 3 give end 8 > start 4.
				if (end > start) {

					index.setLength(0);
					data.setLength(0);
					return false;
				} else {

					// The new index is the old records [0, end), then the new titles, then an
					// optional marker, then the old records from start when the last title was
					// cached. With refpubdate 0 and the last title at position 4, it holds the new
					// titles followed by old records 5 onward.
					newIndex = openWriteFile(filename, 0);
					index.seek(0);
					// Blobs are appended after existing data, so offsets in the copied old records
					// stay valid.
					data.seek((int) data.length());

					newIndex.seek(0);
					int m = 0;
					while (true) {
						if (m < end) {
							int length = index.read(indexValue, 0, recordSize);
							if (length == recordSize) {
								newIndex.write(indexValue);
							} else {
								break;
							}
						} else {
							break;
						}
						m += 1;
					}

					for (int l = 0; l < titleList.size(); l++) {
						BlogTitle title = (BlogTitle) titleList.get(l);
						byte[] dataValue = encodeTitle(title);
						if (dataValue != null && dataValue.length > 0) {
							hp.set((int) data.length(), dataValue.length,
									title.pubdate);
							hp.writeTo(indexValue, 0);
							data.write(dataValue);
							newIndex.write(indexValue);
						}
					}
					if (hasMoreMark == true) {
						hp.set(
								0,
								0,
								((BlogTitle) titleList.get(titleList.size() - 1)).pubdate - 1);
						hp.writeTo(indexValue, 0);
						newIndex.write(indexValue);
					}

					if (ids.containsKey(currentRecordLast)) {
						index.seek(start * recordSize);

						while (true) {
							int length = index.read(indexValue, 0,
									recordSize);
							if (length == recordSize) {
								newIndex.write(indexValue);
							} else {
								break;
							}
							start += 1;
						}
					}
					// replaceIndex stays false if writing throws, so finally calls removeOlderCopy
					// only after a complete new index.
					replaceIndex = true;

				}
			}

		} catch (IOException ex) {
			return false;
		} catch (Exception ex) {
			return false;
		} catch (Throwable ex) {
			return false;
		} finally {
			if (index != null) {
				closeFile(index);
			}
			if (newIndex != null) {
				closeFile(newIndex);
				if (replaceIndex) {
					removeOlderCopy(filename, 0);
				}
			}
			if (data != null) {
				closeFile(data);
			}

		}
		return true;

	}

}
