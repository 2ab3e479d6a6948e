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

	HashMap hashIndex;

	final String fileBaseName = "AlbumList";
	/**
	 * Each index record is 12 bytes: data offset, data length and the album id hash.
	 */
	final int recordSize = 12;
	final int maxRecords = 2000;
	final int maxDataSize = 0x100000;
	final int bufferSize = 5120;
	public static final String MORE_MARK = "More";
	static AlbumListAccess mThis = null;

	public AlbumListAccess() {
		this.hashIndex = new HashMap();
	}

	private Album decodeAlbum(byte abyte0[]) {
		UniAttribute uniattribute = new UniAttribute();
		uniattribute.setEncodeName("utf8");
		uniattribute.decode(abyte0);
		return (Album) uniattribute.get("album");
	}

	private byte[] encodeAlbum(Album album) {
		UniAttribute uniattribute;
		byte abyte0[];
		if (album == null) {
			abyte0 = null;
		} else {
			uniattribute = new UniAttribute();
			uniattribute.setEncodeName("utf8");
			uniattribute.put("album", album);
			abyte0 = uniattribute.encode();
		}
		return abyte0;
	}

	// Trims the index and, once the data file is larger than maxDataSize,
	// copies the referenced records into fresh index/data copies.
	private void compactFiles(String s) {
		// Caps the index at 2000 records, 24000 bytes; extra records are cut off the end.
		int maxIndexSize = 12 * maxRecords;
		RandomAccessFile randomaccessfile = openFile(s, 0, false);
		RandomAccessFile randomaccessfile2 = null;
		RandomAccessFile randomaccessfile3 = openFile(s, 1, false);
		RandomAccessFile randomaccessfile4 = null;
		try {
			if (randomaccessfile == null || randomaccessfile3 == null) {
				deleteCacheFiles(s);
			} else if (randomaccessfile.length() <= 0L
					|| randomaccessfile3.length() <= 0L) {
				deleteCacheFiles(s);
			} else {
				if (randomaccessfile.length() > maxIndexSize) {
					randomaccessfile.setLength(maxIndexSize);
				}
				// The data file is only rewritten once it passes 1 MiB; below that, stale bytes
				// stay in place.
				if (randomaccessfile3.length() > maxDataSize) {
					randomaccessfile2 = openWriteFile(s, 0);
					randomaccessfile4 = openWriteFile(s, 1);
					byte abyte0[] = new byte[recordSize];
					byte abyte1[] = new byte[bufferSize];
					int i = bufferSize;
					AlbumListHeader albumlistheader = new AlbumListHeader(this);
					do {
						int j = randomaccessfile.read(abyte0, 0, recordSize);
						if (j != recordSize) {
							break;
						}
						albumlistheader.readFrom(abyte0, 0);
						// Records with no data are dropped from the rewritten copy.
						if (albumlistheader.length <= 0) {
							continue;
						}
						// The read buffer grows to fit the largest record seen and is never
						// shrunk.
						if (albumlistheader.length > i) {
							abyte1 = new byte[albumlistheader.length];
							i = albumlistheader.length;
						}
						randomaccessfile3.seek(albumlistheader.offset);
						j = randomaccessfile3
								.read(abyte1, 0, albumlistheader.length);
						if (j != albumlistheader.length) {
							break;
						}
						// The new offset is the current end of the fresh data copy, so records are
						// packed back to back.
						albumlistheader.set((int) randomaccessfile4.length(), j,
								albumlistheader.index);
						albumlistheader.writeTo(abyte0, 0);
						randomaccessfile2.write(abyte0);
						randomaccessfile4.write(abyte1);
					} while (true);
				}
			}

		} catch (IOException e) {

		}
		catch (Exception e)
		{

		}
		finally {
			if (randomaccessfile != null) {
				closeFile(randomaccessfile);
			}
			if (randomaccessfile2 != null) {
				// Closing the write copy and then removing the older copy makes the newer copy the
				// one opened next.
				closeFile(randomaccessfile2);
				removeOlderCopy(s, 0);
			}
			if (randomaccessfile3 != null) {
				closeFile(randomaccessfile3);
			}
			if (randomaccessfile4 != null) {
				closeFile(randomaccessfile4);
				removeOlderCopy(s, 1);
			}
		}
		
	}

	public static AlbumListAccess getInstance() {
		if (mThis == null) {
			mThis = new AlbumListAccess();
		}
		return mThis;
	}

	/**
	 * Reads up to maxCount albums starting at record startIndex; a "More" entry is appended when
	 * the limit was reached or a read failed.
	 */
	public synchronized List loadAlbumList(int uin, int startIndex,
			int maxCount) {
		List list = new ArrayList();
		String s = (new StringBuilder()).append(String.valueOf(uin))
				.append(File.separator).append("AlbumList").toString();
		RandomAccessFile randomaccessfile = openFile(s, 0, true);
		RandomAccessFile randomaccessfile1 = openFile(s, 1, true);
		try {
			try {
				if (randomaccessfile == null || randomaccessfile1 == null) {
					deleteCacheFiles(s);
				} else {
					long l = randomaccessfile.length();
					long l2 = randomaccessfile1.length();
					if (l > 0L && l2 > 0L) {
						byte abyte0[] = new byte[recordSize];
						byte abyte1[] = new byte[bufferSize];
						int i = bufferSize;
						AlbumListHeader albumlistheader = new AlbumListHeader(this);
						// startIndex is a record number, so record 5 starts at byte 60.
						randomaccessfile.seek(startIndex * recordSize);
						// the "More" marker is only appended when maxCount albums were read
						readLoop: {
							do {
								int j = randomaccessfile.read(abyte0, 0, recordSize);
								if (j != recordSize) {
									break readLoop;
								}
								albumlistheader.readFrom(abyte0, 0);
								// A record pointing past the end of the data file ends the read
								// without the "More" marker.
								if (albumlistheader.offset + albumlistheader.length > l2) {
									break readLoop;
								}
								if (albumlistheader.length > i) {
									abyte1 = new byte[albumlistheader.length];
									i = albumlistheader.length;
								}
								randomaccessfile1.seek(albumlistheader.offset);
								j = randomaccessfile1.read(abyte1, 0,
										albumlistheader.length);
								if (j != albumlistheader.length) {
									break readLoop;
								}
								Album album = decodeAlbum(abyte1);
								// A record that decodes to null is skipped but still counts toward
								// nothing.
								if (album == null) {
									continue;
								}
								// An album with no id ends the read without the "More" marker.
								if (album.albumId == null || album.albumId.length() <= 0) {
									break readLoop;
								}
								list.add(album);
							} while (list.size() < maxCount);
							Album album1 = new Album();
							album1.albumId = "More";
							list.add(album1);
						}
					}
				}
			} catch (IOException ioexception) {
				// After a failed read the index is cut back by one record, dropping the record
				// that was being read.
				int i1 = (int) randomaccessfile.getFilePointer();
				if (i1 > recordSize) {
					i1 -= recordSize;
					randomaccessfile.setLength(i1);
				}
				Album album2 = new Album();
				album2.albumId = "More";
				list.add(album2);
			}
			catch (Exception e)
			{
				int i1 = (int) randomaccessfile.getFilePointer();
				if (i1 > recordSize) {
					i1 -= recordSize;
					randomaccessfile.setLength(i1);
				}
				Album album2 = new Album();
				album2.albumId = "More";
				list.add(album2);
			}
		} catch (Throwable throwable) {
		}
		if (randomaccessfile != null) {
			closeFile(randomaccessfile);
		}
		if (randomaccessfile1 != null) {
			closeFile(randomaccessfile1);
		}
		return list;
	}

	public boolean hasAlbumList(int i) {
		return super.hasValidIndexAndData((new StringBuilder())
				.append(String.valueOf(i)).append(File.separator).append(
						"AlbumList").toString());
	}

	public synchronized boolean saveAlbumList(List list, int i, int j) {
		if (list == null || list.size() == 0) {
			return false;
		}
		// Trailing albums with no id are removed; the loop assumes at least one album has an id,
		// or the list empties and get(-1) throws.
		for (; ((Album) list.get(list.size() - 1)).albumId == null
				|| ((Album) list.get(list.size() - 1)).albumId.length() == 0;) {
			list.remove(list.size() - 1);
		}
		String s = (new StringBuilder()).append(String.valueOf(i)).append(
				File.separator).append("AlbumList").toString();
		// Compaction runs first so offsets written below refer to the compacted data file.
		compactFiles(s);
		RandomAccessFile randomaccessfile = openFile(s, 0, false);
		RandomAccessFile randomaccessfile1 = null;
		RandomAccessFile randomaccessfile2 = openFile(s, 1, false);
		try {
			if (randomaccessfile == null || randomaccessfile2 == null) {
				deleteCacheFiles(s);
				if (randomaccessfile != null) {
					closeFile(randomaccessfile);
				}
				if (randomaccessfile1 != null) {
					closeFile(randomaccessfile1);
					removeOlderCopy(s, 0);
				}
				if (randomaccessfile2 != null) {
					closeFile(randomaccessfile2);
				}
				return false;
			}
			byte abyte0[] = new byte[recordSize];
			byte abyte1[] = new byte[recordSize];
			AlbumListHeader albumlistheader = new AlbumListHeader(this);
			// With no usable cache, both files are rebuilt from the list alone.
			if (randomaccessfile.length() == 0L
					|| randomaccessfile2.length() == 0L) {
				randomaccessfile.setLength(0L);
				randomaccessfile2.setLength(0L);
				for (int i2 = 0; i2 < list.size(); i2++) {
					Album album = (Album) list.get(i2);
					// Writing stops at the first "More" marker; albums after it are not stored.
					if (album.albumId.compareToIgnoreCase("More") == 0) {
						break;
					}
					byte abyte2[] = encodeAlbum(album);
					if (abyte2 != null && abyte2.length > 0) {
						albumlistheader.set((int) randomaccessfile2.length(),
								abyte2.length, album.albumId.hashCode());
						albumlistheader.writeTo(abyte1, 0);
						randomaccessfile2.write(abyte2);
						randomaccessfile.write(abyte1);
					}
				}

			} else {
				randomaccessfile.seek(0L);
				// New album data is always appended; existing data is never overwritten in place.
				randomaccessfile2.seek((int) randomaccessfile2.length());
				hashIndex.clear();
				randomaccessfile.seek(0L);
				// maps each album id hash to the position right after its first index record
				while (randomaccessfile.read(abyte0, 0, recordSize) == recordSize) {
					albumlistheader.readFrom(abyte0, 0);
					if (!hashIndex.containsKey(albumlistheader.index)) {
						// Only the first occurrence of a hash is kept, so the stored position is
						// after its earliest record.
						hashIndex.put(albumlistheader.index, (int) randomaccessfile
								.getFilePointer());
					}
				}

				int k = 0;
				int i1 = 0;
				// For j == 0 the search runs from the end of the list; otherwise from the start,
				// for the first album already cached.
				if (j == 0) {
					for (int j2 = list.size() - 1; j2 >= 0; j2--) {
						if (((Album) list.get(j2)).albumId
								.compareToIgnoreCase("More") != 0
								&& hashIndex.containsKey(((Album) list.get(j2)).albumId
										.hashCode())) {
							i1 = 1;
							k = ((Integer) hashIndex.get(((Album) list.get(j2)).albumId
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
							i1 = 1;
							k = ((Integer) hashIndex.get(((Album) list.get(k2)).albumId
									.hashCode())).intValue();
							break;
						}
					}

				}
				if (j == 0) {
					int l = 0;
					if (i1 == 1) {
						l = k;
					}
					// For j == 0 a new index is built: the list's records first, then the old
					// records from just after the last matched album.
					randomaccessfile1 = openWriteFile(s, 0);
					randomaccessfile1.setLength(0L);
					int l1 = 0;
					do {
						if (l1 >= list.size()) {
							break;
						}
						Album album1 = (Album) list.get(l1);
						if (album1.albumId.compareToIgnoreCase("More") == 0) {
							break;
						}
						byte abyte3[] = encodeAlbum(album1);
						if (abyte3 != null && abyte3.length > 0) {
							albumlistheader.set(
									(int) randomaccessfile2.length(),
									abyte3.length, album1.albumId.hashCode());
							albumlistheader.writeTo(abyte1, 0);
							randomaccessfile2.write(abyte3);
							randomaccessfile1.write(abyte1);
						}
						l1++;
					} while (true);
					// With no match l stays 0, so every old index record is copied after the new
					// ones.
					randomaccessfile.seek(l);
					while (randomaccessfile.read(abyte0, 0, recordSize) == recordSize) {
						randomaccessfile1.write(abyte0);
					}
				} else {
					if (i1 == 1) {
						// Stepping back one record truncates at the start of the matched record,
						// so it and everything after it are replaced.
						k -= recordSize;
					} else {
						// With no match the new records are appended after the whole old index.
						k = (int) randomaccessfile.length();
					}
					randomaccessfile.setLength(k);
					randomaccessfile.seek(k);
					int k1 = 0;
					do {
						if (k1 >= list.size()) {
							break;
						}
						Album album2 = (Album) list.get(k1);
						if (album2.albumId.compareToIgnoreCase("More") == 0) {
							break;
						}
						byte abyte4[] = encodeAlbum(album2);
						if (abyte4 != null && abyte4.length > 0) {
							albumlistheader.set(
									(int) randomaccessfile2.length(),
									abyte4.length, album2.albumId.hashCode());
							albumlistheader.writeTo(abyte1, 0);
							randomaccessfile2.write(abyte4);
							randomaccessfile.write(abyte1);
						}
						k1++;
					} while (true);
				}
			}

			if (randomaccessfile != null) {
				closeFile(randomaccessfile);
			}
			if (randomaccessfile1 != null) {
				closeFile(randomaccessfile1);
				removeOlderCopy(s, 0);
			}
			if (randomaccessfile2 != null) {
				closeFile(randomaccessfile2);
			}
			return true;

		} catch (Throwable throwable1) {

		}
		if (randomaccessfile != null) {
			closeFile(randomaccessfile);
		}
		if (randomaccessfile1 != null) {
			closeFile(randomaccessfile1);
			removeOlderCopy(s, 0);
		}
		if (randomaccessfile2 != null) {
			closeFile(randomaccessfile2);
		}
		return false;
	}

}
