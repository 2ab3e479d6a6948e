package com.tencent.pad.qq.module.qzone;

import android.content.Context;

import com.tencent.pad.qq.module.qzone.qzone.command.QZoneSliceUploadCMD;
import com.tencent.pad.qq.module.qzone.qzone.command.QZoneSliceUploadCMD$NetController;
import com.tencent.pad.qq.module.qzone.qzone.util.ImageUtil;
import com.tencent.pad.qq.module.qzone.qzone.util.TrafficStatsUtil;
import com.tencent.pad.qq.module.qzone.qzone.util.UploadPhotoUtil;

import java.io.File;

/**
 * One image upload. It holds the source path, its compressed copy, and the command that sends it.
 */
public class ImageUploadMgr$UploadTask
{
	String sourcePath;
	String compressedPath;
	String failReason;
	private String description;
	String albumId;
	private Context context;
	private long createTime;
	long compressedSize;
	private boolean original = false;
	private QZoneSliceUploadCMD uploadCmd;
	int state;
	long startTraffic;
	int percent;
	final ImageUploadMgr owner;
	public ImageUploadMgr$UploadTask(ImageUploadMgr aOwner, Context context, Boolean isOriginal, String sourcePath,
			String description, String aAlbumId, long createTime)
	{
		owner = aOwner;
		failReason = "";
		this.context = context;
		this.sourcePath = sourcePath;
		this.description = description;
		this.albumId = aAlbumId;
		this.createTime = createTime;
		this.compressedPath = "";
		this.state = 0;
		this.compressedSize = 0;
		// -1 means no upload has started yet. startUpload records the traffic counter at that
		// point.
		this.startTraffic = -1;
		this.original = isOriginal;
		this.uploadCmd = new QZoneSliceUploadCMD(context);
		this.uploadCmd.setHd(original);
		uploadCmd.addHandler(owner.handler);
	}

	public int getState()
	{
		return state;
	}

	public void setState(int state)
	{
		this.state = state;
	}

	public void startUpload(int maxRetry, int retry)
	{
		startTraffic = TrafficStatsUtil.getInstance().getTotalTraffic();
		// The compressed path is uploaded, so compressImage must run first. Before that, the path
		// is empty.
		String imagePath = compressedPath;
		this.uploadCmd.setHd(original);
		UploadPhotoUtil.getInstance().upload(uploadCmd, this.description, imagePath, albumId, original, maxRetry, retry);
		state = ImageUploadMgr.STATE_TASK_UPLOADING;
	}

	public void setNetController(QZoneSliceUploadCMD$NetController netController)
	{
		if (this.uploadCmd != null)
			this.uploadCmd.setNetController(netController);
	}

	public void setUseOriginal(boolean isOriginal)
	{
		if (this.uploadCmd != null)
			this.uploadCmd.setCancelled(isOriginal);
	}

	public String getFailReason()
	{
		return this.failReason;
	}

	public void compressImage()
	{
		if (sourcePath != null)
		{
			String targetPath = sourcePath;
			long fileSize = new File(sourcePath).length();
			// A compressed path already set means compression has run, so a second call does
			// nothing.
			if (compressedPath != null && compressedPath.length() > 0)
			{
				return;
			}
			if (original)
			{
				// Original-quality images are recompressed only above 6 MB, and normal ones above
				// 256 KB. Smaller files are uploaded as they are, with the source path used as the
				// compressed path.
				if (fileSize > 6 * 1024 * 1024)
					targetPath = ImageUtil.compressImage(context, sourcePath, 2,original);
			} else
			{
				if (fileSize > 256 * 1024)
					targetPath = ImageUtil.compressImage(context, sourcePath, 2,original);
			}

			if (targetPath != null)
			{
				File targetFile = new File(targetPath);
				this.compressedSize = targetFile.length();
				this.compressedPath = targetPath;
			}
		}
	}

	public void pauseUpload()
	{
		if (state == ImageUploadMgr.STATE_TASK_UPLOADING)
		{
			uploadCmd.stop();
			state = ImageUploadMgr.STATE_TASK_WAITING;
		}
	}

	public void cancelUpload()
	{
		if (state == ImageUploadMgr.STATE_TASK_UPLOADING)
		{
			this.uploadCmd.release();
		}
		// The task is marked canceled even if it never started. After this, uploadCmd is null, so
		// the task cannot be started again.
		state = ImageUploadMgr.STATE_TASK_CANCELED;
		try
		{
			if (!sourcePath.equals(compressedPath))
			{
				File compressedFile = new File(compressedPath);
				compressedFile.delete();
			}
			uploadCmd = null;
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public String getCompressedPath()
	{
		return compressedPath;
	}

	public String getSourcePath()
	{
		return sourcePath;
	}
}
