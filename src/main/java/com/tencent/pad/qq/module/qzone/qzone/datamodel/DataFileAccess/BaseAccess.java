/*
 * Provides the file handling shared by cache access classes. Paths are built under
 * /sdcard/Qzone/DataFileAccessNew6/<current uin>/; type 0 adds ".index" and type 1 adds ".data".
 * Each file exists as an ".A" or ".B" copy. openFile opens the current copy, openWriteFile starts
 * an alternate copy for a rewrite, and removeOlderCopy then deletes whichever copy is older. Also
 * holds little-endian int and byte-per-char string helpers, plus static removal of cache
 * directories.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel.DataFileAccess;

import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneCheckData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;

public abstract class BaseAccess {

	static final String SDCARD_PATH = (new StringBuilder()).append(
			File.separator).append("sdcard").append(File.separator).toString();
	static final String FILE_CACHE_PATH = (new StringBuilder()).append(
			"Qzone").append(File.separator).toString();
	static final String OLD_FILE_CACHE_PATH = (new StringBuilder()).append(
			"QQzone").append(File.separator).toString();
	/**
	 * deleteUselessFiles removes the sibling directories DataAccess and DataFileAccessNew through
	 * DataFileAccessNew5, but not this one.
	 */
	static final String FILE_CACHE_DIR = (new StringBuilder()).append(
			"DataFileAccessNew6").append(File.separator).toString();
	static final String LOG_TAG = "DataAccess";
	static final String FILE_INDEX_EXT = ".index";
	static final String FILE_DATA_EXT = ".data";

	/**
	 * Removes the whole Qzone tree, including every uin's cache.
	 */
	public static void deleteCache() {
		String dir = SDCARD_PATH + FILE_CACHE_PATH;
		File file = new File(dir);
		if (file.exists()) {
			deleteFiles(file);
		}
		

	}

	/**
	 * Deletes depth-first, children before the directory, because File.delete fails on a non-empty
	 * directory. listFiles returns null for a plain file, which is then deleted directly.
	 */
	private static void deleteFiles(File file) {
		File listFiles[] = file.listFiles();
		if (listFiles == null || listFiles.length == 0) {
			file.delete();
		} else {
			for (int len = 0; len < listFiles.length; len++) {
				deleteFiles(listFiles[len]);
			}

			file.delete();
		}
	}

	public static void deleteOldCache() {
		String s = SDCARD_PATH + OLD_FILE_CACHE_PATH;
		File file = new File(s);
		if (file.exists()) {
			deleteFiles(file);
		}
		
	}

	public static void deleteUselessFiles() {
		String s = SDCARD_PATH + FILE_CACHE_PATH + "DataAccess";
		File file = new File(s);
		if (file.exists()) {
			deleteFiles(file);
		}
		String s1 = SDCARD_PATH + FILE_CACHE_PATH + "DataFileAccessNew";
		File file1 = new File(s1);
		if (file1.exists()) {
			deleteFiles(file1);
		}
		String s2 = SDCARD_PATH + FILE_CACHE_PATH + "DataFileAccessNew1";
		File file2 = new File(s2);
		if (file2.exists()) {
			deleteFiles(file2);
		}
		String s3 = SDCARD_PATH + FILE_CACHE_PATH + "DataFileAccessNew2";
		File file3 = new File(s3);
		if (file3.exists()) {
			deleteFiles(file3);
		}
		String s4 = SDCARD_PATH + FILE_CACHE_PATH + "DataFileAccessNew3";
		File file4 = new File(s4);
		if (file4.exists()) {
			deleteFiles(file4);
		}
		String s5 = SDCARD_PATH + FILE_CACHE_PATH + "DataFileAccessNew4";
		File file5 = new File(s5);
		if (file5.exists()) {
			deleteFiles(file5);
		}
		String s6 = SDCARD_PATH + FILE_CACHE_PATH + "DataFileAccessNew5";
		File file6 = new File(s6);
		if (file6.exists()) {
			deleteFiles(file6);
		}
	}

	/**
	 * Writes the low 32 bits, least significant byte first, and returns offset + 4; 0x01020304
	 * becomes 04 03 02 01.
	 */
	int writeInt(long value, byte buffer[], int offset) {
		buffer[offset++] = (byte) (int) (value & 255L);
		buffer[offset++] = (byte) (int) ((value >> 8) & 255L);
		buffer[offset++] = (byte) (int) ((value >> 16) & 255L);
		buffer[offset++] = (byte) (int) ((value >> 24) & 255L);
		return offset;
	}

	/**
	 * Writes a 4-byte length, then one byte per char (the low 8 bits). A null or empty text is
	 * stored as a single space, so it needs 4 + length bytes.
	 */
	int writeString(String text, byte buffer[], int offset) {
		int length;
		if (text == null || text.length() == 0) {
			text = " ";
		}
		length = text.length();
		offset = writeInt(length, buffer, offset);
		for (int i = 0; i < length; i++) {
			char c = text.charAt(i);
			buffer[offset++] = (byte) c;
		}
		return offset;
	}

	/**
	 * Reverses writeInt: each byte is lifted to 0..255 before combining, so bytes FF 00 00 00 give
	 * 255. A top byte of 0x80 or more overflows to a negative int.
	 */
	int readInt(byte buffer[], int offset) {
		int i;
		int j;
		int l;
		int k = buffer[offset++];
		j = buffer[offset++];
		l = buffer[offset++];
		i = buffer[offset++];
		if (i < 0){
			i += 256;
		}
		if (l < 0){
			l += 256;
		}
		if (j < 0){
			j += 256;
		}
		if (k < 0){
			k += 256;
		}
			
		return (i & 255) * 0x1000000 + (l & 255) * 0x10000 + (j & 255) * 256
				+ (k & 255);
	}

	/**
	 * Reads the length at offset, then that many bytes starting 4 bytes later.
	 */
	String readString(byte buffer[], int offset) {
		int len;
		int k;
		len = readInt(buffer, offset);
		k = offset + 4;
		char headbuffer[] = new char[len];
		for (int i = 0; i < len; i++) {
			headbuffer[i] = (char) buffer[k++];
		}
		return String.valueOf(headbuffer);
	}

	/**
	 * Acts only when both copies exist and deletes the one not strictly newer, so .A goes when the
	 * times are equal.
	 */
	public void removeOlderCopy(String path, int type) {
		path = getCachePath(path);
		if (type == 0) {
			path = path + FILE_INDEX_EXT;
		}
		if (type == 1) {
			path = path + FILE_DATA_EXT;
		}
		String pathA = path + ".A";
		String pathB = path + ".B";
		File fileA = new File(pathA);
		File fileB = new File(pathB);
		if (fileA.exists() && fileB.exists()) {
			if (fileA.lastModified() > fileB.lastModified()) {
				fileB.delete();
			} else {
				fileA.delete();
			}
		}
	}

	/**
	 * Any exception from close is swallowed.
	 */
	void closeFile(RandomAccessFile file) {
		try {
			file.close();
		} catch (FileNotFoundException e) {

		} catch (Exception e) {

		}

	}

	/**
	 * The current uin is part of the path, so the same name resolves to a separate directory for
	 * each logged-in uin.
	 */
	String getCachePath(String path) {
		 path = SDCARD_PATH + FILE_CACHE_PATH + FILE_CACHE_DIR + QZoneCheckData.getInstance().getUin() + File.separator + path;
		 
		 return path;
	}

	/**
	 * Prefers ".A"; otherwise uses ".B" and creates it, with its parent directories, if missing.
	 * Returns null on any failure; a type other than 0 or 1 gets no extension.
	 */
	RandomAccessFile openFile(String path, int type, boolean flagCreate) {
		path = getCachePath(path);

		if (type == 0) {
			path = path + FILE_INDEX_EXT;
		}

		if (type == 1) {
			path = path + FILE_DATA_EXT;
		}

		try {
			String curr = path + ".A";
			if (!(new File(curr)).exists()) {
				curr = path + ".B";
				File file = new File(curr);
				if (!file.exists()) {
					// If mkdirs fails, no file is created and the "rw" open below fails, giving
					// null.
					if (!file.getParentFile().exists()) {
						if (file.getParentFile().mkdirs()) {
							file.createNewFile();
						}
					} else {
						file.createNewFile();
					}
				}
			}

			return new RandomAccessFile(curr, "rw");
		} catch (FileNotFoundException f) {

		} catch (Exception f) {

		} catch (Throwable f) {

		}
		return null;
	}

	/**
	 * When ".A" exists, any ".B" is deleted and recreated so the write starts empty. Otherwise
	 * ".A" itself is opened and created by "rw" mode.
	 */
	RandomAccessFile openWriteFile(String path, int type) {
		path = getCachePath(path);
		if (type == 0) {
			path = path + FILE_INDEX_EXT;
		}
		if (type == 1) {
			path = path + FILE_DATA_EXT;
		}
		try {
			String curr = path + ".A";
			File file = new File(curr);
			if (file.exists()) {
				curr = path + ".B";
				file = new File(curr);
				if (file.exists()) {
					file.delete();
				}
				if (!file.exists()) {
					if (!file.getParentFile().exists()) {
						if (file.getParentFile().mkdirs()) {
							file.createNewFile();
						}
					} else {
						file.createNewFile();
					}
				}
			}
			return new RandomAccessFile(curr, "rw");
		} catch (FileNotFoundException f) {

		} catch (Exception f) {

		} catch (Throwable f) {

		}
		return null;

	}

	/**
	 * For each of index and data, uses ".A" if it is non-empty, else ".B"; returns true only when
	 * both chosen files exist with length > 0.
	 */
	boolean hasValidIndexAndData(String path) {
		boolean valid = false;
		String dir = getCachePath(path);
		path = dir + FILE_INDEX_EXT;

		String currStart = path + ".A";

		File file = new File(currStart);
		if (!file.exists() || file.length() <= 0L) {
			currStart = path + ".B";
			file = new File(currStart);
		}
		if (file.exists() && file.length() > 0L) {
			path = dir + FILE_DATA_EXT;
			currStart = path + ".A";
			File file1 = new File(currStart);
			if (!file1.exists() || file1.length() <= 0L) {
				currStart = path + ".B";
				file1 = new File(currStart);
			}
			if (file1.exists() && file1.length() > 0L) {
				valid = true;
			}
		}

		return valid;
	}

	/**
	 * Deletes both copies of both files; a later openFile then creates an empty ".B".
	 */
	public void deleteCacheFiles(String path) {
		String dir = getCachePath(path);

		String currPath = dir + FILE_INDEX_EXT;
		String currStart = currPath + ".A";

		File file = new File(currStart);
		if (file.exists()) {
			file.delete();
		}

		currStart = currPath + ".B";

		file = new File(currStart);
		if (file.exists()) {
			file.delete();
		}

		dir = getCachePath(path);

		currPath = dir + FILE_DATA_EXT;
		currStart = currPath + ".A";

		file = new File(currStart);
		if (file.exists()) {
			file.delete();
		}

		currStart = currPath + ".B";

		file = new File(currStart);
		if (file.exists()) {
			file.delete();
		}

	}


}
