/*
 * Caches a host's photo list per album in two files opened through BaseAccess: file 0 is an index
 * of fixed-size entries, file 1 holds the UTF-8 UniAttribute-encoded Photo bytes they point to.
 * Index entries run in descending photo index, and an entry with offset 0 and length 0 is a marker
 * meaning more photos exist beyond it. savePhotos first calls compactFiles and then places a new
 * page before, after or merged into the cached entries. loadPhotos walks the index from a start
 * index and turns markers back into More items. Photo bytes are only ever appended, and old bytes
 * stay until compaction rewrites the files.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel.DataFileAccess;

import cannon.Photo;

import com.qq.jce.wup.UniAttribute;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public class PhotoListAccess extends BaseAccess
{
	/**
	 * A Photo whose id equals this text, ignoring case, is not stored; it becomes a marker entry,
	 * and loadPhotos turns markers back into such items.
	 */
	static public final String MORE_MARK = "More";
	static PhotoListAccess mThis = null;
	final String dataName = "PhotoListDataAccess";

	/**
	 * Bytes per index entry; the helper's first, second and third hold the data offset, the data
	 * length and the photo index.
	 */
	final int headerSize = 12;
	/**
	 * Starting size of the read buffer, which grows to fit any larger entry.
	 */
	final int chunkSize = 10240;
	/**
	 * compactFiles cuts the index to this many entries, headerSize * maxItems = 24000 bytes.
	 */
	final int maxItems = 2000;
	/**
	 * compactFiles rewrites both files once the data file grows past this many bytes.
	 */
	final int maxFileSize = 2097152;
	final String fileNamePrefix = "PHOTOLIST";

	static public PhotoListAccess getInstance()
	{
		if(mThis == null){
			mThis = new PhotoListAccess();
		}
		return mThis;
	}

	public synchronized boolean savePhotos(List photoList, int hostUin, String albumId)
	{
		boolean success = false;
		if(photoList == null || photoList.size() == 0) {
			return success;
		}
		
		// The key joins the host uin and the album id's hash, so albumId must be non-null;
		// removePhotos and loadPhotos build the same key.
		String photoListId = String.valueOf(hostUin) + File.separator + fileNamePrefix + String.valueOf(albumId.hashCode());
		// Compaction runs before the files are opened here, so the offsets read below refer to the
		// rewritten files.
		compactFiles(photoListId);
		
		// file 0 holds the index, file 1 the photo data
		RandomAccessFile indexFile = openFile(photoListId, 0, false);
		RandomAccessFile indexFileNew = null;
		RandomAccessFile dataFile = openFile(photoListId, 1, false);
		
		try {
		if(indexFile == null || dataFile == null) {
			deleteCacheFiles(photoListId);
			return success;
		}
		byte[] headerData = new byte[headerSize];
		byte[] photoIndex = new byte[headerSize];
		PhotoListDataFile helper = new PhotoListDataFile(this);
		// If either file is empty the cache counts as absent: both are emptied and the page is
		// written in list order.
		if(indexFile.length() == 0 || dataFile.length() == 0) {
			indexFile.setLength(0);
			dataFile.setLength(0);
			for (int i = 0; i < photoList.size(); i++)
			{
				Photo photo = (Photo)photoList.get(i);
				// A More item ends the page: a marker entry is written and any items after it are
				// ignored.
				if(photo.id.compareToIgnoreCase(MORE_MARK) == 0) {
					helper.setOffsets(0, 0, ((Photo)photoList.get(photoList.size() - 1)).index - 1);
					helper.write(photoIndex, 0);
					indexFile.write(photoIndex);
					break;
				}
				byte[] photoData = encodePhoto(photo);
				// An item that encodes to no bytes gets no index entry.
				if(photoData != null && photoData.length > 0) {
					// Photo bytes always go to the end of the data file, and the entry records
					// where they start.
					helper.setOffsets((int)dataFile.length(), photoData.length, photo.index);
					helper.write(photoIndex, 0);
					dataFile.write(photoData);
					indexFile.write(photoIndex);
				}
			}
		} else {
			indexFile.seek(0);
			dataFile.seek((int)dataFile.length());

			indexFile.seek(0);
			indexFile.read(headerData, 0, headerSize);
			helper.read(headerData, 0);
			// Because entries descend, rangeStart is the cache's highest index and rangeEnd its
			// lowest, which may belong to a marker.
			int rangeStart = helper.third;

			indexFile.seek(indexFile.length() - headerSize);
			indexFile.read(headerData, 0, headerSize);
			helper.read(headerData, 0);
			int rangeEnd = helper.third;

			// e.g. page 50..41 against cache 100..60 takes the append branch since 50 < 60, and
			// page 150..120 takes the first branch since 120 > 100.
			int newStart = ((Photo)photoList.get(0)).index;
			int newEnd = ((Photo)photoList.get(photoList.size() -1)).index;
			indexFile.seek(0);
			
			// The whole page ranks above the cache: it goes into a new index file and the old
			// entries, markers included, are copied after it until a short read.
			if(newEnd > rangeStart) {	//新数据排在缓存开头之前：先写新数据，再接上旧索引
				indexFileNew = openWriteFile(photoListId, 0);
				indexFileNew.setLength(0);
				for (int i = 0; i < photoList.size(); i++)
				{
					Photo photo = (Photo)photoList.get(i);
					if(photo.id.compareToIgnoreCase(MORE_MARK) == 0) {
						helper.setOffsets(0, 0, ((Photo)photoList.get(photoList.size() - 1)).index - 1);
						helper.write(photoIndex, 0);
						indexFileNew.write(photoIndex);
						break;
					}
					byte[] photoData = encodePhoto(photo);
					if(photoData != null && photoData.length > 0) {
						helper.setOffsets((int)dataFile.length(), photoData.length, photo.index);
						helper.write(photoIndex, 0);
						dataFile.write(photoData);
						indexFileNew.write(photoIndex);
					}
				}
				
				indexFile.seek(0);
				int result = 0;
				result = indexFile.read(headerData, 0, headerSize);
				
				while (true) {
					if (result != headerSize) {
						break;
					}
					indexFileNew.write(headerData);
					result = indexFile.read(headerData, 0, headerSize);
				}
			} else if (newStart < rangeEnd){
				indexFile.seek(indexFile.length() - headerSize);
				indexFile.read(headerData, 0, headerSize);
				helper.read(headerData, 0);
				// The trailing marker is cut off so the new entries follow the last real one.
				if(helper.first == 0 && helper.second == 0) {	//最后一个单元是多余的More：文件偏移为0，长度为0
					indexFile.setLength(indexFile.length() - headerSize);
				}
				
				indexFile.seek(indexFile.length());
				int i = 0;
				Photo photo = null;
				boolean needAddMoreMark = true;
				for (i = 0; i < photoList.size(); i++)
				{
					photo = (Photo)photoList.get(i);
					if(photo.id.compareToIgnoreCase(MORE_MARK) == 0) {
						needAddMoreMark = false;
						break;
					}
					byte[] photoData = encodePhoto(photo);
					if(photoData != null && photoData.length > 0) {
						helper.setOffsets((int)dataFile.length(), photoData.length, photo.index);
						helper.write(photoIndex, 0);
						dataFile.write(photoData);
						indexFile.write(photoIndex);
					}
				}
				// needAddMoreMark is false only when the page contained a More item; a marker with
				// that item's index minus one then closes the index.
				if(needAddMoreMark == false) {
					helper.setOffsets(0, 0, photo.index - 1);
					helper.write(photoIndex, 0);
					indexFile.write(photoIndex);
				}
			} else {
				indexFileNew = openWriteFile(photoListId, 0);
				indexFileNew.setLength(0);
				int i = 0;
				// canLoadMore is true when the last step left a gap, meaning the old and new
				// indexes differed; it decides whether a marker goes between the end of the page
				// and the remaining old entries.
				boolean canLoadMore = true;
				Photo photo = (Photo)photoList.get(i);
				indexFile.seek(0);
				dataFile.seek(dataFile.length());
				int result = indexFile.read(headerData, 0, headerSize);
				while(true) {
					if(result != headerSize && photo == null) {	
						break;
					}
					if(result == headerSize && photo == null) {	//前面的结束了，依然有后面的
						// The page ended after a gap: a marker is written, then old markers are
						// skipped until a real entry, whose bytes stay in headerData for the copy
						// branch.
						if(canLoadMore) {
							helper = new PhotoListDataFile(this);
							helper.setOffsets(0, 0, ((Photo)photoList.get(photoList.size() - 1)).index - 1);
							helper.write(photoIndex, 0);
							indexFileNew.write(photoIndex);
									
							canLoadMore = false;
							while (true) {
								helper.read(headerData, 0);
								if (helper.first != 0 && helper.second != 0){	//找到需要加入的数据
									break;
								}
								result = indexFile.read(headerData, 0, headerSize);
								if (result != headerSize) {	//索引文件已读完
									canLoadMore = false;
									break;
								}
							}
						} else {
							// No gap, or the marker is already written: the remaining old entries
							// are copied unchanged.
							indexFileNew.write(headerData);
							result = indexFile.read(headerData, 0, headerSize);
							continue;
						}
					} else if(result != headerSize && photo != null) {	//旧索引已读完，继续保存新的，直到遇到More
						if(photo.id.compareToIgnoreCase(MORE_MARK) == 0) {
							helper = new PhotoListDataFile(this);
							helper.setOffsets(0, 0, ((Photo)photoList.get(photoList.size() - 1)).index - 1);
							helper.write(photoIndex, 0);
							indexFileNew.write(photoIndex);

							photo = null;
							continue;
						}
						byte[] photoData = encodePhoto(photo);
						if(photoData != null && photoData.length > 0) {
							helper.setOffsets((int)dataFile.length(), photoData.length, photo.index);
							helper.write(photoIndex, 0);
							dataFile.write(photoData);
							indexFileNew.write(photoIndex);
									
							i++;
							if(i < photoList.size()) {
								photo = (Photo)photoList.get(i);
							} else {
								photo = null;
							}
						}
					} else {
						helper.read(headerData, 0);
						// The old entry ranks higher. It is kept only if it lies above the page's
						// first index and is not a marker; otherwise the page replaces it.
						if(helper.third > photo.index) {
							canLoadMore = true;
							if(helper.third > newStart && !(helper.first == 0 && helper.second == 0)) {
								indexFileNew.write(headerData);
							}
							result = indexFile.read(headerData, 0, headerSize);
						} else if(helper.third < photo.index) {
							if(photo.id.compareToIgnoreCase(MORE_MARK) == 0) {	//新列表中的More不保存，丢弃新列表的剩余部分
								photo = null;
								continue;
							}
							canLoadMore = true;
							byte[] photoData = encodePhoto(photo);
							if(photoData != null && photoData.length > 0) {
								helper.setOffsets((int)dataFile.length(), photoData.length, photo.index);
								helper.write(photoIndex, 0);
								dataFile.write(photoData);
								indexFileNew.write(photoIndex);
								i++;

								if(i < photoList.size()) {
									photo = (Photo)photoList.get(i);
								} else {
									photo = null;
								}
							}
						} else {
							if(photo.id.compareToIgnoreCase(MORE_MARK) == 0) {
								photo = null;
								continue;
							}
							canLoadMore = false;
							byte[] photoData = encodePhoto(photo);
							if(photoData != null && photoData.length > 0) {
								helper.setOffsets((int)dataFile.length(), photoData.length, photo.index);
								helper.write(photoIndex, 0);
								dataFile.write(photoData);
								indexFileNew.write(photoIndex);
							}
							i++;
							if(i < photoList.size()) {
								photo = (Photo)photoList.get(i);
							} else {
								photo = null;
							}
							result = indexFile.read(headerData, 0, headerSize);
						}
					}
				}
			}
		}
		// Reached only when nothing threw; any Throwable leaves the result false.
		success = true;
		} catch(Throwable e) {
			// failure is reported through the return value
		} finally {
			if(indexFile != null) {
				super.closeFile(indexFile);
			}
			if(indexFileNew != null) {
				super.closeFile(indexFileNew);
				super.removeOlderCopy(photoListId, 0);
			}
			if(dataFile != null) {
				super.closeFile(dataFile);
			}
		}
		return success;
	}

	/**
	 * Returns true when, after deletion, the key no longer has valid index and data files.
	 */
	public boolean removePhotos(int hostUin, String albumId)
	{
		String photoListId = String.valueOf(hostUin) + File.separator + fileNamePrefix + String.valueOf(albumId.hashCode());
		deleteCacheFiles(photoListId);
		return !super.hasValidIndexAndData(photoListId);
	}

	/**
	 * Returns, in file order, up to count photos whose index is below startIndex; a trailing More
	 * item reports that more entries exist and carries the index of the last entry read.
	 */
	public synchronized List loadPhotos(int hostUin, String albumId, int startIndex, int count)
	{
		List photoList = new ArrayList();
		String photoListId = String.valueOf(hostUin) + File.separator + fileNamePrefix + String.valueOf(albumId.hashCode());
		RandomAccessFile indexFile = openFile(photoListId, 0, true);
		RandomAccessFile dataFile = openFile(photoListId, 1, true);
		
		byte[] headerData = new byte[headerSize];
		byte[] photoData = new byte[chunkSize];
		PhotoListDataFile helper = new PhotoListDataFile(this);
		
		try {
		try {
			if(indexFile == null || dataFile == null) {
				deleteCacheFiles(photoListId);
				return photoList;
			}
			long indexFileSize = indexFile.length();
			long dataFileSize = dataFile.length();
			if(indexFileSize <= 0 || dataFileSize <= 0) {
				return photoList;
			}

			int offset = 0;
			int bytesOfPhoto = 0;
			int currentBufferSize = chunkSize;
			

			indexFile.seek(0);
			while (indexFile.read(headerData, 0, headerSize) == headerSize){
				helper.read(headerData, 0);
				// Entries at or above startIndex are skipped, e.g. startIndex 100 passes over 120
				// and 100 and starts at 99.
				if(helper.third < startIndex) {
					// A marker ends the cached list and becomes a More item with the marker's
					// index.
					if(helper.first == 0 && helper.second == 0) {
						Photo photo = new Photo();
						photo.id = MORE_MARK;
						photo.index = helper.third;
						photoList.add(photo);
						break;
					}
					// An entry that reaches past the end of the data file stops loading.
					if(helper.first + helper.second > dataFileSize) {	//数据没有取全
						break;
					}
					offset = helper.first;
					bytesOfPhoto = helper.second;
					if(bytesOfPhoto > currentBufferSize) {
						currentBufferSize = bytesOfPhoto;
						photoData = new byte[currentBufferSize];
					}
					dataFile.seek(offset);
					
					if (dataFile.read(photoData, 0, bytesOfPhoto) == bytesOfPhoto)
					{
						Photo photo = decodePhoto(photoData);
						if(photo != null) {
							photoList.add(photo);
						}
						if(photoList.size() >= count) {
							// More is added only if index bytes remain after this entry.
							if(indexFile.getFilePointer() < indexFile.length()) {	//后面还有数据，加More
								Photo photo_more = new Photo();
								photo_more.id = MORE_MARK;
								photo_more.index = helper.third;
								photoList.add(photo_more);
							}
							break;
						}
					} else {
						break;
					}
				}
			}
		} catch (IOException e) {
			// On a failure the index is cut one entry short of the file pointer, e.g. pointer 36
			// leaves 24 bytes, and a marker with index -1 is written there, since setLength pulls
			// a pointer beyond the new length back to it; a pointer of 12 or less cuts nothing.
			int size = (int)indexFile.getFilePointer();
			if(size > headerSize) {
				size = size - headerSize;
				indexFile.setLength(size);
			}

			Photo photo = new Photo();
			photo.id = MORE_MARK;
			photo.index = -1;
			photoList.add(photo);
			
			byte[] photoIndex = new byte[headerSize];
			PhotoListDataFile helper_end = new PhotoListDataFile(this);
			helper_end.setOffsets(0, 0, -1);
			helper_end.write(photoIndex, 0);
			indexFile.write(photoIndex);
		
		} catch (Exception e) {
			// Same repair as above, for any other exception.
			int size = (int)indexFile.getFilePointer();
			if(size > headerSize) {
				size = size - headerSize;
				indexFile.setLength(size);
			}

			Photo photo = new Photo();
			photo.id = MORE_MARK;
			photo.index = -1;
			photoList.add(photo);
			
			byte[] photoIndex = new byte[headerSize];
			PhotoListDataFile helper_end = new PhotoListDataFile(this);
			helper_end.setOffsets(0, 0, -1);
			helper_end.write(photoIndex, 0);
			indexFile.write(photoIndex);
		}
		} catch (Throwable e) {
			// the repair failed: return what has been loaded so far
		} finally {
			if(indexFile != null) {
				super.closeFile(indexFile);
			}
			if(dataFile != null) {
				super.closeFile(dataFile);
			}
		}
		
		return photoList;
	}

	/**
	 * Reads the Photo stored under the key "photo" in UTF-8, the reverse of encodePhoto.
	 */
	private Photo decodePhoto(byte[] photoData)
	{
		UniAttribute uniAttribute = new UniAttribute();
		uniAttribute.setEncodeName("utf8");
		uniAttribute.decode(photoData);
		return (Photo)uniAttribute.get("photo");
	}

	/**
	 * A null photo gives null, which the save loops treat as nothing to store.
	 */
	private byte[] encodePhoto(Photo item)
	{
		if(item == null) {
			return null;
		}
		UniAttribute uniAttribute = new UniAttribute();
		uniAttribute.setEncodeName("utf8");
		uniAttribute.put("photo", item);
		return uniAttribute.encode();
	}

	/**
	 * Missing or empty files are deleted, the index is cut to maxItems entries, and a data file
	 * over maxFileSize causes both files to be rewritten with only the entries that have data,
	 * packed from offset 0 in index order.
	 */
	private void compactFiles(String accountName)
	{
		RandomAccessFile indexFileOld = openFile(accountName, 0, false);
		RandomAccessFile indexFileNew = null;

		RandomAccessFile dataFileOld = openFile(accountName, 1, false);
		RandomAccessFile dataFileNew = null;

		try {
			if(indexFileOld == null || dataFileOld == null) {
				deleteCacheFiles(accountName);
				return;
			}
			long indexFileSize = indexFileOld.length();
			long dataFileSize = dataFileOld.length();
			
			if(indexFileSize <= 0 || dataFileSize <= 0) {
				deleteCacheFiles(accountName);
				return;
			}
			if(indexFileSize > headerSize * maxItems) {
				indexFileOld.setLength(headerSize * maxItems);
			}

			if(dataFileSize > maxFileSize) {
				indexFileNew = openWriteFile(accountName, 0);
				dataFileNew = openWriteFile(accountName, 1);
		
				int oldOffset, oldBytes, newOffset;
				
				byte[] oldHeader = new byte[headerSize]; 
				byte[] photoData = new byte[chunkSize];
				int currentBufferSize = chunkSize;
				PhotoListDataFile helper = new PhotoListDataFile(this);
				
				while (true) {
					int ret = indexFileOld.read(oldHeader, 0, headerSize);
					if (ret != headerSize) {
						break;
					}
			
					helper.read(oldHeader, 0);
					// Marker entries have length 0 and are dropped here, so a rewritten index
					// holds no markers.
					if(helper.second > 0) {
						oldOffset = helper.first;
						oldBytes = helper.second;
						if(oldBytes > currentBufferSize) {
							currentBufferSize = oldBytes;
							photoData = new byte[currentBufferSize];
						}
						dataFileOld.seek(oldOffset);
						ret = dataFileOld.read(photoData, 0, oldBytes);
						if (ret == oldBytes)
						{
							// Offsets in the new files are consecutive: each entry starts where
							// the previous entry's data ended.
							newOffset = (int)dataFileNew.length();
							helper.setOffsets(newOffset, oldBytes, helper.third);
							helper.write(oldHeader, 0);
							indexFileNew.write(oldHeader);
							dataFileNew.write(photoData, 0, oldBytes);
						} else {
							// A short read stops the copy, and the entries after it are not
							// carried into the new files.
							break;
						}
					}
				}
			}
		} catch (IOException e) {
		} catch (Exception ex) {
		} finally {
			// Errors above are swallowed, and savePhotos goes on with whatever files remain; each
			// new file is closed before removeOlderCopy runs for its file number.
			if(indexFileOld != null) {
				super.closeFile(indexFileOld);
			}
			
			if(indexFileNew != null) {
				super.closeFile(indexFileNew);
				super.removeOlderCopy(accountName, 0);
			}
	
			if(dataFileOld != null) {
				super.closeFile(dataFileOld);
			}
			
			if(dataFileNew != null) {
				super.closeFile(dataFileNew);
				super.removeOlderCopy(accountName, 1);
			}
		}
	}
}
