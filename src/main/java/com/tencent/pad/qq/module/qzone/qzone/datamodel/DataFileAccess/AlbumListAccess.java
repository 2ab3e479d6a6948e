/*
 * Caches one user's album list in an index file and a data file, both managed by BaseAccess. Each
 * album is UniAttribute-encoded under the key "album" and appended to the data file. A 12-byte
 * index record, filled by AlbumListHeader, holds that payload's offset, its length and the album
 * id hash. loadAlbumList reads records from a start position and may append a "More" marker album.
 * saveAlbumList first runs compactFiles, then writes fresh files, puts new albums ahead of the old
 * index records (j == 0), or cuts the index at a matched album and appends.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel.DataFileAccess;

import cannon.Album;

import com.qq.jce.wup.UniAttribute;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AlbumListAccess extends BaseAccess {

	/**
	 * Scratch map kept on the instance; saveAlbumList clears and refills it on each merge, so its
	 * contents only hold during one call.
	 */
	HashMap hashIndex;

	final String fileBaseName = "AlbumList";
	/**
	 * Index records are fixed-size, so record n starts at byte n * 12.
	 */
	final int recordSize = 12;
	/**
	 * With 12-byte records this caps the index at 24000 bytes in compactFiles.
	 */
	final int maxRecords = 2000;
	/**
	 * 0x100000 is 1048576 bytes; a larger data file triggers a rewrite in compactFiles.
	 */
	final int maxDataSize = 0x100000;
	/**
	 * Initial read buffer size; loops replace it with a larger array when a record is longer.
	 */
	final int bufferSize = 5120;
	/**
	 * loadAlbumList appends an album with this id; saveAlbumList stops writing at the first album
	 * whose id equals it, ignoring case.
	 */
	public static final String MORE_MARK = "More";
	static AlbumListAccess mThis = null;

	public AlbumListAccess() {
		this.hashIndex = new HashMap();
	}

	/**
	 * Decodes a payload written by encodeAlbum, using the same UTF-8 setting and "album" key.
	 */
	private Album decodeAlbum(byte data[]) {
		UniAttribute attribute = new UniAttribute();
		attribute.setEncodeName("utf8");
		attribute.decode(data);
		return (Album) attribute.get("album");
	}

	/**
	 * Returns null for a null album; the callers skip null or empty results.
	 */
	private byte[] encodeAlbum(Album album) {
		UniAttribute attribute;
		byte data[];
		if (album == null) {
			data = null;
		} else {
			attribute = new UniAttribute();
			attribute.setEncodeName("utf8");
			attribute.put("album", album);
			data = attribute.encode();
		}
		return data;
	}

	// Trims the index and, once the data file is larger than maxDataSize,
	// copies the referenced records into fresh index/data copies.
	private void compactFiles(String fileName) {
		// 12 * 2000 = 24000 bytes; truncating to this drops every index record past the 2000th.
		int maxIndexSize = recordSize * maxRecords;
		RandomAccessFile indexFile = openFile(fileName, 0, false);
		RandomAccessFile newIndexFile = null;
		RandomAccessFile dataFile = openFile(fileName, 1, false);
		RandomAccessFile newDataFile = null;
		try {
			if (indexFile == null || dataFile == null) {
				// If either file can't be opened or is empty, both copies of both files are
				// removed, so the next save starts from scratch.
				deleteCacheFiles(fileName);
			} else if (indexFile.length() <= 0L
					|| dataFile.length() <= 0L) {
				deleteCacheFiles(fileName);
			} else {
				if (indexFile.length() > maxIndexSize) {
					indexFile.setLength(maxIndexSize);
				}
				if (dataFile.length() > maxDataSize) {
					// openWriteFile returns the alternate copy (.B when .A exists), so the old
					// files stay open for reading while the new ones are filled.
					newIndexFile = openWriteFile(fileName, 0);
					newDataFile = openWriteFile(fileName, 1);
					byte record[] = new byte[recordSize];
					byte buffer[] = new byte[bufferSize];
					int bufferLength = bufferSize;
					AlbumListHeader header = new AlbumListHeader(this);
					do {
						int count = indexFile.read(record, 0, recordSize);
						if (count != recordSize) {
							break;
						}
						header.readFrom(record, 0);
						// Zero-length records are skipped; continue goes to the while(true) test,
						// so reading resumes with the next record.
						if (header.length <= 0) {
							continue;
						}
						// For example, an 8000-byte record replaces the 5120-byte buffer, and
						// later records reuse the larger array.
						if (header.length > bufferLength) {
							buffer = new byte[header.length];
							bufferLength = header.length;
						}
						dataFile.seek(header.offset);
						count = dataFile
								.read(buffer, 0, header.length);
						if (count != header.length) {
							break;
						}
						// The rewritten record points at the current end of the new data file and
						// keeps the old hash.
						header.set((int) newDataFile.length(), count,
								header.index);
						header.writeTo(record, 0);
						newIndexFile.write(record);
						newDataFile.write(buffer);
					} while (true);
				}
			}

		} catch (IOException e) {

		}
		catch (Exception e)
		{

		}
		finally {
			// The new copies are closed before removeOlderCopy, so their newer modification times
			// decide that the old copies are deleted.
			if (indexFile != null) {
				closeFile(indexFile);
			}
			if (newIndexFile != null) {
				closeFile(newIndexFile);
				removeOlderCopy(fileName, 0);
			}
			if (dataFile != null) {
				closeFile(dataFile);
			}
			if (newDataFile != null) {
				closeFile(newDataFile);
				removeOlderCopy(fileName, 1);
			}
		}
		
	}

	/**
	 * Lazily creates the shared instance on the first call.
	 */
	public static AlbumListAccess getInstance() {
		if (mThis == null) {
			mThis = new AlbumListAccess();
		}
		return mThis;
	}

	/**
	 * startIndex counts records, not bytes, and at most maxCount albums are decoded. The list
	 * stays empty if the files are missing or empty.
	 */
	public synchronized List loadAlbumList(int uin, int startIndex,
			int maxCount) {
		List list = new ArrayList();
		String fileName = (new StringBuilder()).append(String.valueOf(uin))
				.append(File.separator).append("AlbumList").toString();
		RandomAccessFile indexFile = openFile(fileName, 0, true);
		RandomAccessFile dataFile = openFile(fileName, 1, true);
		try {
			try {
				if (indexFile == null || dataFile == null) {
					deleteCacheFiles(fileName);
				} else {
					long indexLength = indexFile.length();
					long dataLength = dataFile.length();
					if (indexLength > 0L && dataLength > 0L) {
						byte record[] = new byte[recordSize];
						byte buffer[] = new byte[bufferSize];
						int bufferLength = bufferSize;
						AlbumListHeader header = new AlbumListHeader(this);
						// For example, startIndex 3 seeks to byte 36.
						indexFile.seek(startIndex * recordSize);
						// the "More" marker is only appended when maxCount albums were read
						readLoop: {
							do {
								int count = indexFile.read(record, 0, recordSize);
								if (count != recordSize) {
									break readLoop;
								}
								header.readFrom(record, 0);
								// A record that points past the data end stops the read; offset
								// 1000 with length 200 against a 1100-byte data file ends the loop
								// there.
								if (header.offset + header.length > dataLength) {
									break readLoop;
								}
								if (header.length > bufferLength) {
									buffer = new byte[header.length];
									bufferLength = header.length;
								}
								dataFile.seek(header.offset);
								count = dataFile.read(buffer, 0,
										header.length);
								if (count != header.length) {
									break readLoop;
								}
								Album album = decodeAlbum(buffer);
								if (album == null) {
									// A null decode skips the album; the loop test still checks
									// the maxCount limit.
									continue;
								}
								// An album with a null or empty id ends the read without adding
								// the marker.
								if (album.albumId == null || album.albumId.length() <= 0) {
									break readLoop;
								}
								list.add(album);
							} while (list.size() < maxCount);
							Album moreMark = new Album();
							moreMark.albumId = MORE_MARK;
							list.add(moreMark);
						}
					}
				}
			} catch (IOException e) {
				// The file pointer is past the record being read, so stepping back one record and
				// truncating drops that record. A pointer of 48 leaves 36 bytes; at 12 or less
				// nothing is cut. The marker is still added.
				int position = (int) indexFile.getFilePointer();
				if (position > recordSize) {
					position -= recordSize;
					indexFile.setLength(position);
				}
				Album moreMark = new Album();
				moreMark.albumId = MORE_MARK;
				list.add(moreMark);
			}
			catch (Exception e)
			{
				int position = (int) indexFile.getFilePointer();
				if (position > recordSize) {
					position -= recordSize;
					indexFile.setLength(position);
				}
				Album moreMark = new Album();
				moreMark.albumId = MORE_MARK;
				list.add(moreMark);
			}
		} catch (Throwable throwable) {
		}
		// Reached after both inner catches and after the outer Throwable catch, so the files are
		// closed on every path that gets here.
		if (indexFile != null) {
			closeFile(indexFile);
		}
		if (dataFile != null) {
			closeFile(dataFile);
		}
		return list;
	}

	/**
	 * True only when a non-empty index copy and a non-empty data copy exist for this uin.
	 */
	public boolean hasAlbumList(int uin) {
		return super.hasValidIndexAndData((new StringBuilder())
				.append(String.valueOf(uin)).append(File.separator).append(
						"AlbumList").toString());
	}

	/**
	 * j selects the merge mode. Returns true once the writes finish, and false for an empty list,
	 * files that can't be opened, or any Throwable.
	 */
	public synchronized boolean saveAlbumList(List list, int uin, int j) {
		if (list == null || list.size() == 0) {
			return false;
		}
		// Drops trailing albums whose id is null or empty before anything is written.
		for (; ((Album) list.get(list.size() - 1)).albumId == null
				|| ((Album) list.get(list.size() - 1)).albumId.length() == 0;) {
			list.remove(list.size() - 1);
		}
		String fileName = (new StringBuilder()).append(String.valueOf(uin)).append(
				File.separator).append("AlbumList").toString();
		// Compacting first means the copies opened below are the ones compactFiles left in place.
		compactFiles(fileName);
		RandomAccessFile indexFile = openFile(fileName, 0, false);
		RandomAccessFile newIndexFile = null;
		RandomAccessFile dataFile = openFile(fileName, 1, false);
		try {
			if (indexFile == null || dataFile == null) {
				deleteCacheFiles(fileName);
				if (indexFile != null) {
					closeFile(indexFile);
				}
				if (newIndexFile != null) {
					closeFile(newIndexFile);
					removeOlderCopy(fileName, 0);
				}
				if (dataFile != null) {
					closeFile(dataFile);
				}
				return false;
			}
			byte record[] = new byte[recordSize];
			byte newRecord[] = new byte[recordSize];
			AlbumListHeader header = new AlbumListHeader(this);
			// With no usable old data, both files are reset and the list is written in order until
			// a "More" album.
			if (indexFile.length() == 0L
					|| dataFile.length() == 0L) {
				indexFile.setLength(0L);
				dataFile.setLength(0L);
				for (int i2 = 0; i2 < list.size(); i2++) {
					Album album = (Album) list.get(i2);
					if (album.albumId.compareToIgnoreCase("More") == 0) {
						break;
					}
					byte data[] = encodeAlbum(album);
					if (data != null && data.length > 0) {
						header.set((int) dataFile.length(),
								data.length, album.albumId.hashCode());
						header.writeTo(newRecord, 0);
						dataFile.write(data);
						indexFile.write(newRecord);
					}
				}

			} else {
				indexFile.seek(0L);
				// New payloads go to the end of the data file; old payloads are left in place and
				// only the index is rearranged.
				dataFile.seek((int) dataFile.length());
				hashIndex.clear();
				indexFile.seek(0L);
				// maps each album id hash to the position right after its first index record
				while (indexFile.read(record, 0, recordSize) == recordSize) {
					header.readFrom(record, 0);
					if (!hashIndex.containsKey(header.index)) {
						hashIndex.put(header.index, (int) indexFile
								.getFilePointer());
					}
				}

				int matchPosition = 0;
				int matched = 0;
				// j == 0 searches backward for the last list album already indexed; other values
				// search forward for the first one.
				if (j == 0) {
					for (int j2 = list.size() - 1; j2 >= 0; j2--) {
						if (((Album) list.get(j2)).albumId
								.compareToIgnoreCase("More") != 0
								&& hashIndex.containsKey(((Album) list.get(j2)).albumId
										.hashCode())) {
							matched = 1;
							matchPosition = ((Integer) hashIndex.get(((Album) list.get(j2)).albumId
									.hashCode())).intValue();
							break;
						}
					}

				} else {
					for (int k2 = 0; k2 < list.size(); k2++) {
						if (((Album) list.get(k2)).albumId
								.compareToIgnoreCase("More") == 0) {
							continue;
						}
						if (hashIndex
								.containsKey(((Album) list.get(k2)).albumId
										.hashCode())) {
							matched = 1;
							matchPosition = ((Integer) hashIndex.get(((Album) list.get(k2)).albumId
									.hashCode())).intValue();
							break;
						}
					}

				}
				// Example: old index A,B,C,D and list X,Y,B. B matches at position 24, so the new
				// index is X,Y,B followed by the old C,D.
				if (j == 0) {
					int copyFrom = 0;
					if (matched == 1) {
						copyFrom = matchPosition;
					}
					// The rebuilt index goes to the alternate copy, and removeOlderCopy keeps it
					// after close.
					newIndexFile = openWriteFile(fileName, 0);
					newIndexFile.setLength(0L);
					int l1 = 0;
					do {
						if (l1 >= list.size()) {
							break;
						}
						Album album1 = (Album) list.get(l1);
						if (album1.albumId.compareToIgnoreCase("More") == 0) {
							break;
						}
						byte data[] = encodeAlbum(album1);
						if (data != null && data.length > 0) {
							header.set(
									(int) dataFile.length(),
									data.length, album1.albumId.hashCode());
							header.writeTo(newRecord, 0);
							dataFile.write(data);
							newIndexFile.write(newRecord);
						}
						l1++;
					} while (true);
					// With no match copyFrom stays 0, so every old index record is copied after the new
					// ones.
					indexFile.seek(copyFrom);
					while (indexFile.read(record, 0, recordSize) == recordSize) {
						newIndexFile.write(record);
					}
				} else {
					// Subtracting one record gives the matched record's start. For old A,B,C,D and
					// list C,E,F, 36 - 12 = 24, so the index becomes A,B,C,E,F; with no match the
					// albums are appended after D.
					if (matched == 1) {
						matchPosition -= recordSize;
					} else {
						matchPosition = (int) indexFile.length();
					}
					indexFile.setLength(matchPosition);
					indexFile.seek(matchPosition);
					int k1 = 0;
					do {
						if (k1 >= list.size()) {
							break;
						}
						Album album2 = (Album) list.get(k1);
						if (album2.albumId.compareToIgnoreCase("More") == 0) {
							break;
						}
						byte data[] = encodeAlbum(album2);
						if (data != null && data.length > 0) {
							header.set(
									(int) dataFile.length(),
									data.length, album2.albumId.hashCode());
							header.writeTo(newRecord, 0);
							dataFile.write(data);
							indexFile.write(newRecord);
						}
						k1++;
					} while (true);
				}
			}

			// On success, the older index copy is removed only after the new index is closed.
			if (indexFile != null) {
				closeFile(indexFile);
			}
			if (newIndexFile != null) {
				closeFile(newIndexFile);
				removeOlderCopy(fileName, 0);
			}
			if (dataFile != null) {
				closeFile(dataFile);
			}
			return true;

		} catch (Throwable throwable1) {

		}
		// After any Throwable the same cleanup runs and the method returns false.
		if (indexFile != null) {
			closeFile(indexFile);
		}
		if (newIndexFile != null) {
			closeFile(newIndexFile);
			removeOlderCopy(fileName, 0);
		}
		if (dataFile != null) {
			closeFile(dataFile);
		}
		return false;
	}

}
