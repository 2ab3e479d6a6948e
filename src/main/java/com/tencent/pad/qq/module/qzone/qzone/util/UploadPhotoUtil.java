/*
 * Fills a slice-upload command with the photo's description, path, target album, HD flag and batch
 * counters, then runs it. The one shared instance holds no state of its own.
 */
package com.tencent.pad.qq.module.qzone.qzone.util;

import com.tencent.pad.qq.module.qzone.qzone.command.QZoneSliceUploadCMD;

/**
 * Starts the slice upload of one photo into an album.
 */
public class UploadPhotoUtil {
	private static UploadPhotoUtil instance;

	public static synchronized UploadPhotoUtil getInstance() {
		if (instance == null) {
			instance = new UploadPhotoUtil();
		}
		return instance;
	}

	public void upload(QZoneSliceUploadCMD cmd, String description, String filePath, String albumId,
			boolean hd, int picNum, int succNum) {
		cmd.setUploadType(QZoneSliceUploadCMD.UPLOAD_PHOTO_FOR_PHOTO);
		cmd.setDescription(description);
		cmd.setFilePath(filePath);
		cmd.setAlbumId(albumId);
		cmd.setHd(hd);
		cmd.setPicNum(picNum);
		cmd.setSuccNum(succNum);
		// All the setters run before execute2, so the command starts with every field set. picNum
		// and succNum are passed through unchanged.
		cmd.execute2();
	}
}
