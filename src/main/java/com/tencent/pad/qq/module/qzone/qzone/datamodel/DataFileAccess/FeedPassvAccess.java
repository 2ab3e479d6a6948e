package com.tencent.pad.qq.module.qzone.qzone.datamodel.DataFileAccess;

import cannon.QzoneFeed;

import com.qq.jce.wup.UniAttribute;
import com.tencent.pad.qq.module.qzone.qzone.view.util.DateUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public class FeedPassvAccess extends BaseAccess {
	final int initialBufferSize; // initial read buffer size
	final int retentionLimit;
	final String feedFileName;
	final String moreFeedTag;
	final int indexRecordSize;
	final int maxIndexCount;
	final int maxDataSize;

	static FeedPassvAccess mThis = null;

	public FeedPassvAccess() {
		feedFileName = "FeedPassv";
		moreFeedTag = "MoreFeed";
		indexRecordSize = 12;
		maxIndexCount = 300;
		maxDataSize = 1048576;
		initialBufferSize = 5120;
		retentionLimit = 210;
	}

	/**
	 * Feeds are stored UTF-8 encoded under the single key "feed"; encodeFeed must use the same key
	 * and encoding.
	 */
	private QzoneFeed decodeFeed(byte[] value) {
		UniAttribute feed = new UniAttribute();
		feed.setEncodeName("utf8");
		feed.decode(value);
		QzoneFeed obj = (QzoneFeed) feed.get("feed");
		return obj;
	}

	private byte[] encodeFeed(QzoneFeed feed) {
		if (feed == null) {
			return null;
		}
		UniAttribute uniFeed = new UniAttribute();
		uniFeed.setEncodeName("utf8");
		uniFeed.put("feed", feed);
		return uniFeed.encode();
	}

	private void repairFiles(String cacheName) {
		RandomAccessFile indexFile = openFile(cacheName, 0, false);
		RandomAccessFile dataFile = openFile(cacheName, 1, false);
		RandomAccessFile newIndexFile = null;
		RandomAccessFile newDataFile = null;
		int filePointer = 0;
		int dataBufferSize = initialBufferSize;
		byte[] indexRecord = new byte[indexRecordSize];
		byte[] dataValue = new byte[dataBufferSize];

		try {
			if (indexFile == null || dataFile == null) {
				deleteCacheFiles(cacheName);
			} else {
				long indexFileSize = indexFile.length();
				long dataFileSize = dataFile.length();
				if (indexFileSize <= 0 || dataFileSize <= 0) {
					deleteCacheFiles(cacheName);
					return;
				}

				// Keeps at most maxIndexCount records: 300 × 12 = 3600 bytes.
				if (indexFileSize > maxIndexCount * indexRecordSize) {
					indexFile.setLength(maxIndexCount * indexRecordSize);
				}

				if (dataFileSize > maxDataSize) {
					// if data file size is more than max size, rewrite both
					// files keeping only the data referenced by the index
					newIndexFile = openWriteFile(cacheName, 0);
					newDataFile = openWriteFile(cacheName, 1);

					IndexEntry indexEntry = new IndexEntry(
							FeedPassvAccess.this);
					// Only full 12-byte records are copied; a trailing partial record ends the
					// compaction.
					while ((filePointer = indexFile.read(indexRecord, 0, indexRecordSize)) == indexRecordSize) {
						indexEntry.readFrom(indexRecord, 0);
						// Records of length 0 are "more" markers and are dropped during
						// compaction, not copied.
						if (indexEntry.length > 0) {
							// only read store real feeds and skip "more" tag
							if (indexEntry.length > dataBufferSize) {
								dataBufferSize = indexEntry.length;
								dataValue = new byte[dataBufferSize];
							}

							dataFile.seek(indexEntry.offset);
							if ((filePointer = dataFile.read(dataValue, 0,
									indexEntry.length)) == indexEntry.length) {
								// The new offset is the current end of the compacted data file, so
								// records stay in index order, back to back.
								indexEntry.set((int) newDataFile.length(),
										filePointer, indexEntry.index);
								indexEntry.writeTo(indexRecord, 0);
								newIndexFile.write(indexRecord);
								newDataFile.write(dataValue, 0, filePointer);
							} else {
								break;
							}
						}
					}
				}
			}
		} catch (IOException io) {
		} catch (Exception e) {
		} finally {
			if (indexFile != null) {
				closeFile(indexFile);
			}
			// The rewritten file replaces the old copy only after both are closed.
			if (newIndexFile != null) {
				closeFile(newIndexFile);
				removeOlderCopy(cacheName, 0);
			}
			if (dataFile != null) {
				closeFile(dataFile);
			}
			if (newDataFile != null) {
				closeFile(newDataFile);
				removeOlderCopy(cacheName, 1);
			}
		}
	}

	/**
	 * Lazy creation with no locking, so two threads may each build an instance.
	 */
	public static FeedPassvAccess getInstance() {
		if (mThis == null) {
			mThis = new FeedPassvAccess();
		}
		return mThis;
	}

	// int timestamp: date and time
	public synchronized List loadFeeds(int uin, int lastDate,
			int requestCount) {
		List result = new ArrayList();
		String cacheName = (String.valueOf(uin)) + File.separator + feedFileName;
		RandomAccessFile indexFile = openFile(cacheName, 0, true);
		RandomAccessFile dataFile = openFile(cacheName, 1, true);
		int filePointer = 0;
		int lastItemDate = 0;
		QzoneFeed qzoneFeed = null;

		try {
			try {
				if (indexFile == null || dataFile == null) {
					deleteCacheFiles(cacheName);
					return result;
				}

				long indexFileSize = indexFile.length();
				long dataFileSize = dataFile.length();
				if (indexFileSize <= 0 || dataFileSize <= 0) {
					return result;
				}

				// 2520 bytes is 210 records of 12 bytes, matching retentionLimit; the literal must
				// change together with either field.
				if (indexFileSize > 2520) {
					// keep at most 210 index records
					indexFile.setLength(2520);
					indexFileSize = indexFile.length();
				}

				int dataBufferSize = initialBufferSize;
				byte[] indexRecord = new byte[indexRecordSize];
				byte[] dataValue = new byte[dataBufferSize];
				IndexEntry indexEntry = new IndexEntry(FeedPassvAccess.this);

				indexFile.seek(0);
				while ((filePointer = indexFile.read(indexRecord, 0,
						indexRecordSize)) == indexRecordSize) {
					indexEntry.readFrom(indexRecord, 0);
					// load feed before lastDate
					if (indexEntry.index < lastDate) {
						// An offset and length of 0 marks a "more" record: a gap where older feeds
						// were never fetched, so nothing past it is contiguous.
						if (indexEntry.offset == 0 && indexEntry.length == 0) {
							QzoneFeed morePotocolFeed = new QzoneFeed();
							morePotocolFeed.feedname = moreFeedTag;
							morePotocolFeed.pubdate = indexEntry.index;
							result.add(morePotocolFeed);

							// hit a "more" record in the index, should stop reading
							// any more, regardless the total number of feeds in
							// returned result
							break;
						}

						// stop at feeds older than 168 hours or records pointing
						// past the end of the data file
						if ((DateUtil.getHourOffset(indexEntry.index)) > 168
								|| (indexEntry.offset + indexEntry.length > dataFileSize)) {
							break;
						}

						if (indexEntry.length > dataBufferSize) {
							dataBufferSize = indexEntry.length;
							dataValue = new byte[dataBufferSize];
						}
						dataFile.seek(indexEntry.offset);
						if ((filePointer = dataFile.read(dataValue, 0,
								indexEntry.length)) == indexEntry.length) {
							qzoneFeed = this.decodeFeed(dataValue);
							if (qzoneFeed != null) {
								result.add(qzoneFeed);
							}

							// The "more" record reuses the last returned feed's date, so the next
							// request with that lastDate starts right after it.
							if (result.size() >= requestCount) {
								if (indexFile.getFilePointer() < indexFile
										.length()) {
									// request total count feeds have been read,
									// should add "more" record if there's still
									// feed AFTER that feed in repository
									QzoneFeed morePotocolFeed = new QzoneFeed();
									morePotocolFeed.feedname = moreFeedTag;
									morePotocolFeed.pubdate = indexEntry.index;
									result.add(morePotocolFeed);
								}
								break;
							}
						} else {
							break;
						}
						// qzoneFeed may still be null here when decodeFeed returned null; the
						// resulting exception is handled by the catch below as a damaged record.
						lastItemDate = qzoneFeed.pubdate;
					}
				}
			} catch (IOException io) {
				// Truncate index file and add "more" tag
				int originFilePointer = 0;
				originFilePointer = (int) indexFile.getFilePointer();
				// Cuts the index back to the start of the record being read, then appends a "more"
				// record dated one second before the last good feed, so the next load stops at the
				// damage instead of failing again.
				if (originFilePointer > indexRecordSize) {
					originFilePointer -= indexRecordSize;
					indexFile.setLength(originFilePointer);
				}

				QzoneFeed morePotocolFeed = new QzoneFeed();
				morePotocolFeed.feedname = moreFeedTag;
				morePotocolFeed.pubdate = lastItemDate - 1;
				result.add(morePotocolFeed);

				byte[] indexRecord = new byte[indexRecordSize];
				IndexEntry indexEntry = new IndexEntry(FeedPassvAccess.this);
				indexEntry.set(0, 0, lastItemDate - 1);
				indexEntry.writeTo(indexRecord, 0);
				indexFile.write(indexRecord);

			} catch (Exception e) {

				// Truncate index file and add "more" tag
				int originFilePointer = 0;
				originFilePointer = (int) indexFile.getFilePointer();
				if (originFilePointer > indexRecordSize) {
					originFilePointer -= indexRecordSize;
					indexFile.setLength(originFilePointer);
				}
				QzoneFeed morePotocolFeed = new QzoneFeed();
				morePotocolFeed.feedname = moreFeedTag;
				morePotocolFeed.pubdate = lastItemDate - 1;
				result.add(morePotocolFeed);

				byte[] indexRecord = new byte[indexRecordSize];
				IndexEntry indexEntry = new IndexEntry(FeedPassvAccess.this);
				indexEntry.set(0, 0, lastItemDate - 1);
				indexEntry.writeTo(indexRecord, 0);
				indexFile.write(indexRecord);
			}
		} catch (Throwable t) {
			// truncating the index may fail as well; return what was read
		} finally {
			if (indexFile != null) {
				closeFile(indexFile);
			}
			if (dataFile != null) {
				closeFile(dataFile);
			}
		}
		return result;
	}

	public void replaceFeed(QzoneFeed qzoneFeed, int uin) {
		if (qzoneFeed == null) {
			return;
		}
		String cacheName = String.valueOf(uin) + File.separator + feedFileName;
		RandomAccessFile indexFile = openFile(cacheName, 0, false);
		RandomAccessFile dataFile = openFile(cacheName, 1, false);
		try {
			int filePointer = 0;
			int dataBufferSize = initialBufferSize;
			byte[] indexRecord = new byte[indexRecordSize];
			byte[] dataValue = new byte[dataBufferSize];
			IndexEntry indexEntry = new IndexEntry(FeedPassvAccess.this);

			// Reads from the start of the index; the first record with matching date, operator uin
			// and name is redirected to a fresh copy at the data file's end, and the old bytes are
			// left orphaned until repairFiles compacts them.
			if ((filePointer = indexFile.read(indexRecord, 0,
					indexRecordSize)) == indexRecordSize) {
				do {
					indexEntry.readFrom(indexRecord, 0);
					if (qzoneFeed.pubdate == indexEntry.index) {
						if (indexEntry.offset + indexEntry.length > dataFile
								.length()) {
							// the record points past the end of the data file,
							// discontinue the search
							break;
						}

						if (indexEntry.length > dataBufferSize) {
							dataBufferSize = indexEntry.length;
							dataValue = new byte[dataBufferSize];
						}
						dataFile.seek(indexEntry.offset);
						if ((filePointer = dataFile.read(dataValue, 0,
								indexEntry.length)) == indexEntry.length) {
							QzoneFeed feedFromIndex = decodeFeed(dataValue);
							if (feedFromIndex == null) {
								break;
							}
							if (qzoneFeed.pubdate == feedFromIndex.pubdate
									&& qzoneFeed.opuin == feedFromIndex.opuin
									&& qzoneFeed.feedname
											.compareToIgnoreCase(feedFromIndex.feedname) == 0) {

								dataValue = encodeFeed(qzoneFeed);
								if (dataValue != null && dataValue.length > 0) {
									indexEntry.set((int) dataFile.length(),
											dataValue.length, qzoneFeed.pubdate);
									indexEntry.writeTo(indexRecord, 0);

									// append the new data and point the
									// existing index record to it
									dataFile.seek(dataFile.length());
									dataFile.write(dataValue);
									// Steps back one record, because the read has already moved
									// the pointer past the matching entry.
									indexFile.seek(indexFile.getFilePointer()
											- indexRecordSize);
									indexFile.write(indexRecord);
								}
								break;
							}

						} else {
							break;
						}
					}
				} while ((filePointer = indexFile.read(indexRecord, 0,
						indexRecordSize)) == indexRecordSize);
			}
		} catch (IOException io) {
		} catch (Exception e) {
		} finally {
			if (indexFile != null) {
				closeFile(indexFile);
			}
			if (dataFile != null) {
				closeFile(dataFile);
			}
		}
	}

	public boolean removeFeeds(int uin) {
		boolean rtValue = false;
		String cacheName = String.valueOf(uin) + File.separator + feedFileName;
		// Returns the base class's index-and-data check taken before the files are deleted; the
		// result does not indicate that anything was deleted.
		rtValue = super.hasValidIndexAndData(cacheName);
		deleteCacheFiles(cacheName);
		return rtValue;
	}

	public synchronized boolean saveFeeds(List feeds, int uin) {
		if (feeds == null || feeds.size() == 0) {
			return false;
		}

		boolean rtValue = false;
		String cacheName = String.valueOf(uin) + File.separator + feedFileName;
		// Compacts or truncates the files first, so growth from appended data and rewritten
		// indexes stays bounded.
		repairFiles(cacheName);
		RandomAccessFile indexFile = openFile(cacheName, 0, false);
		RandomAccessFile dataFile = openFile(cacheName, 1, false);
		RandomAccessFile newIndexFile = null;

		try {
			if ((indexFile == null || dataFile == null)) {
				deleteCacheFiles(cacheName);
			} else {
				QzoneFeed protocolFeed = null;

				byte[] dataValue = null;
				byte[] indexRecord = new byte[indexRecordSize];
				byte[] newIndexRecord = new byte[indexRecordSize];
				IndexEntry indexEntry = new IndexEntry(FeedPassvAccess.this);
				int filePointer = 0;

				// The list is assumed ordered newest first, so index 0 holds the highest pubdate
				// and the last element the lowest.
				if (indexFile.length() != 0 && dataFile.length() != 0) {
					indexFile.seek(0);
					dataFile.seek((int) dataFile.length()); // append new data
					// get dates of the first and last records in the old index file
					int indexFileHeadItemDate = 0;
					indexFile.seek(0);
					filePointer = indexFile.read(indexRecord, 0,
							indexRecordSize);
					indexEntry.readFrom(indexRecord, 0);
					indexFileHeadItemDate = indexEntry.index;

					int indexFileTailItemDate = 0;
					indexFile.seek(indexFile.length() - indexRecordSize);
					filePointer = indexFile.read(indexRecord, 0,
							indexRecordSize);
					indexEntry.readFrom(indexRecord, 0);
					indexFileTailItemDate = indexEntry.index;

					// get dates of the first (newest) and last (oldest) feeds
					// in the new feeds list
					int startFeedItemDate = ((QzoneFeed) feeds.get(0)).pubdate;
					int lastFeedItemDate = ((QzoneFeed) feeds.get(feeds.size() - 1)).pubdate;

					indexFile.seek(0);
					// Situation 1: new feeds are all newer than the stored
					// feeds
					if (lastFeedItemDate > indexFileHeadItemDate) {
						// Create a new index file with the new records first,
						// then copy the old records after them.
						newIndexFile = openWriteFile(cacheName, 0);
						newIndexFile.setLength(0); // reset item position
						for (int currentFeedIndex = 0; currentFeedIndex < feeds
								.size(); currentFeedIndex++) {
							protocolFeed = (QzoneFeed) feeds
									.get(currentFeedIndex);
							if (protocolFeed.feedname
									.compareToIgnoreCase(moreFeedTag) == 0) {
								indexEntry.set(0, 0, protocolFeed.pubdate);
								indexEntry.writeTo(indexRecord, 0);
								newIndexFile.write(indexRecord);
								break;
							}
							dataValue = this.encodeFeed(protocolFeed);
							// skip feeds that encode to nothing
							if (dataValue == null || dataValue.length <= 0) {
								continue;
							}

							indexEntry.set((int) dataFile.length(),
									dataValue.length, protocolFeed.pubdate);
							indexEntry.writeTo(indexRecord, 0);
							dataFile.write(dataValue);
							newIndexFile.write(indexRecord);
						}

						// copy all old feeds to new index file
						indexFile.seek(0);
						while ((filePointer = indexFile.read(newIndexRecord, 0,
								indexRecordSize)) == indexRecordSize) {
							newIndexFile.write(newIndexRecord);
						}
					}
					// Situation 2: new feeds are all older than the stored
					// feeds, append them
					else if (startFeedItemDate < indexFileTailItemDate) {
						// If index ends with "more" record; if yes, cut it off
						// so that it gets overwritten
						indexFile.seek(indexFile.length() - indexRecordSize);
						filePointer = indexFile.read(indexRecord, 0,
								indexRecordSize);
						indexEntry.readFrom(indexRecord, 0);
						// A trailing "more" record is removed so the older feeds continue the
						// sequence without a gap marker between them.
						if (indexEntry.offset == 0 && indexEntry.length == 0) {
							indexFile
									.setLength(indexFile.length() - indexRecordSize);
						}

						// append to the end of index file
						indexFile.seek(indexFile.length());

						boolean containMoreFeed = true;
						for (int currentFeedIndex = 0; currentFeedIndex < feeds
								.size(); currentFeedIndex++) {
							protocolFeed = (QzoneFeed) feeds
									.get(currentFeedIndex);
							if (protocolFeed.feedname
									.compareToIgnoreCase(moreFeedTag) == 0) {
								containMoreFeed = false;
								break;
							}

							dataValue = this.encodeFeed(protocolFeed);
							// skip feeds that encode to nothing
							if (dataValue == null || dataValue.length <= 0) {
								continue;
							}

							indexEntry.set((int) dataFile.length(),
									dataValue.length, protocolFeed.pubdate);
							indexEntry.writeTo(indexRecord, 0);
							dataFile.write(dataValue);
							indexFile.write(indexRecord);
						}

						// If a "more" feed ended the list, the marker is dated one second before
						// the last feed written; protocolFeed here is the "more" entry itself.
						if (containMoreFeed == false) {
							indexEntry.set(0, 0, protocolFeed.pubdate - 1);
							indexEntry.writeTo(indexRecord, 0);
							indexFile.write(indexRecord);
						}
					}
					// other situations: merge new feeds and old records by date
					// into a new index file
					else {
						int feedIndex = 0;
						QzoneFeed newFeed = null;
						// a "more" record is written once before the remaining
						// old records unless a new feed matched an old date
						boolean addMoreRecord = true;
						newIndexFile = openWriteFile(cacheName, 0);
						newIndexFile.setLength(0); // reset item position
						newFeed = (QzoneFeed) feeds.get(feedIndex);
						indexFile.seek(0);
						dataFile.seek(dataFile.length());
						filePointer = indexFile.read(indexRecord, 0,
								indexRecordSize);
						// The merge runs while either side has input; each branch must advance the
						// old-record pointer or newFeed, or the loop never ends.
						while (filePointer == indexRecordSize
								|| newFeed != null) {
							if (filePointer == indexRecordSize
									&& newFeed == null) {
								// new feeds are done, copy the remaining old
								// records
								if (addMoreRecord) {
									IndexEntry moreEntry = new IndexEntry(
											FeedPassvAccess.this);
									moreEntry.set(0, 0, ((QzoneFeed) feeds
											.get(feeds.size() - 1)).pubdate - 1);
									moreEntry.writeTo(newIndexRecord, 0);
									newIndexFile.write(newIndexRecord);
									addMoreRecord = false;
								}
								newIndexFile.write(indexRecord);
								filePointer = indexFile.read(indexRecord, 0,
										indexRecordSize);
								continue;
							}
							// With old records exhausted but new feeds left, the remaining new
							// feeds are written one by one.
							if (filePointer != indexRecordSize
									&& newFeed != null) {
								if (newFeed.feedname
										.compareToIgnoreCase(moreFeedTag) == 0) {
									indexEntry.set(0, 0, newFeed.pubdate);
									indexEntry.writeTo(newIndexRecord, 0);
									newIndexFile.write(newIndexRecord);
									newFeed = null;
									continue;
								}
								dataValue = this.encodeFeed(newFeed);
								if (dataValue != null && dataValue.length > 0) {
									indexEntry.set((int) dataFile.length(),
											dataValue.length, newFeed.pubdate);
									indexEntry.writeTo(newIndexRecord, 0);
									dataFile.write(dataValue);
									newIndexFile.write(newIndexRecord);
								}
								feedIndex++;
								newFeed = feedIndex < feeds.size() ? (QzoneFeed) feeds
										.get(feedIndex) : null;
								continue;
							}

							indexEntry.readFrom(indexRecord, 0);
							// Old records newer than the current new feed are copied as-is, except
							// that dates inside the new list's range and "more" records are
							// dropped, since the new list supersedes that span.
							if (indexEntry.index > newFeed.pubdate) {
								// old record is newer: keep it unless the new
								// list covers its date or it is a "more" record
								if ((indexEntry.index > startFeedItemDate
										|| indexEntry.index < lastFeedItemDate)
										&& (indexEntry.offset != 0
												|| indexEntry.length != 0)) {
									newIndexFile.write(indexRecord);
								}
								filePointer = indexFile.read(indexRecord, 0,
										indexRecordSize);
								continue;
							}

							// When the new feed is newer the old record is not consumed, so it is
							// compared again against the next new feed.
							if (indexEntry.index < newFeed.pubdate) {
								// new feed is newer: write it and keep the old
								// record for the next comparison
								if (newFeed.feedname
										.compareToIgnoreCase(moreFeedTag) == 0) {
									newFeed = null;
									continue;
								}

								dataValue = this.encodeFeed(newFeed);
								if (dataValue != null && dataValue.length > 0) {
									indexEntry.set((int) dataFile.length(),
											dataValue.length, newFeed.pubdate);
									indexEntry.writeTo(newIndexRecord, 0);
									dataFile.write(dataValue);
									newIndexFile.write(newIndexRecord);
									feedIndex++;
									if (feedIndex < feeds.size()) {
										newFeed = (QzoneFeed) feeds
												.get(feedIndex);
										continue;
									}
									newFeed = null;
								}
								continue;
							}

							// same date: the new feed replaces the old record
							if (indexEntry.index == newFeed.pubdate) {
								addMoreRecord = false;
							}
							if (newFeed.feedname
									.compareToIgnoreCase(moreFeedTag) == 0) {
								newFeed = null;
								continue;
							}

							dataValue = this.encodeFeed(newFeed);
							// If the feed encodes to nothing, neither side advances, so the loop
							// spins on the same pair.
							if (dataValue != null && dataValue.length > 0) {
								indexEntry.set((int) dataFile.length(),
										dataValue.length, newFeed.pubdate);
								indexEntry.writeTo(newIndexRecord, 0);
								dataFile.write(dataValue);
								newIndexFile.write(newIndexRecord);
								feedIndex++;
								newFeed = feedIndex < feeds.size() ? (QzoneFeed) feeds
										.get(feedIndex) : null;
								filePointer = indexFile.read(indexRecord, 0,
										indexRecordSize);
							}
						}
					}
				} else {
					// no stored feeds: write the new list from scratch
					indexFile.setLength(0);
					dataFile.setLength(0);
					for (int currentFeedIndex = 0; currentFeedIndex < feeds
							.size(); currentFeedIndex++) {
						protocolFeed = (QzoneFeed) feeds.get(currentFeedIndex);
						if (protocolFeed.feedname
								.compareToIgnoreCase(moreFeedTag) == 0) {
							indexEntry.set(0, 0, protocolFeed.pubdate);
							indexEntry.writeTo(indexRecord, 0);
							indexFile.write(indexRecord);
							break;
						}

						dataValue = this.encodeFeed(protocolFeed);
						// skip feeds that encode to nothing
						if (dataValue == null || dataValue.length <= 0) {
							continue;
						}

						indexEntry.set((int) dataFile.length(),
								dataValue.length, protocolFeed.pubdate);
						indexEntry.writeTo(indexRecord, 0);
						dataFile.write(dataValue);
						indexFile.write(indexRecord);
					}
				}

				rtValue = true;
			}

		} catch (IOException io) {
		} catch (Throwable e) {
		} finally {
			if (indexFile != null) {
				closeFile(indexFile);
			}
			if (newIndexFile != null) {
				closeFile(newIndexFile);
				removeOlderCopy(cacheName, 0);
			}
			if (dataFile != null) {
				closeFile(dataFile);
			}
		}
		return rtValue;
	}

}
