/*
 * Queues photo uploads to a QZone album, runs them one at a time and reports their progress.
 * addTask appends a waiting task, compressAllTasks prepares the file each task will send, and
 * startNextTask starts the first waiting task while fewer than CONCURRENT_NUM are uploading.
 * Results come back through updateTaskState, which maps result codes to task states, updates the
 * shared PhotoUploadingStateManager and the UI observers, messages every live observer handler,
 * and then starts the next task. The manager is a lazy singleton whose tasks list, observers and
 * albumId are shared by all callers.
 */
package com.tencent.pad.qq.module.qzone;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.module.qzone.qzone.command.QZoneSliceUploadCMD.NetController;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import com.tencent.pad.qq.module.qzone.qzone.command.QZoneSliceUploadCMD;
import com.tencent.pad.qq.module.qzone.qzone.util.ImageUtil;
import com.tencent.pad.qq.module.qzone.qzone.util.TrafficStatsUtil;
import com.tencent.pad.qq.module.qzone.qzone.util.UploadPhotoUtil;

public class ImageUploadMgr
{
	private static final int POOL_SIZE = 50; // 上传线程池的最大任务容量

	private static final int CONCURRENT_NUM = 1; // 最大并发数
	/**
	 * Message what code sent to observer handlers on every task update; its bundle holds ImgUri,
	 * AlbumId, percent and UploadResult.
	 */
	public static final int TASK_NOTIFY = 20111107;

	/**
	 * Task states stored in UploadTask.state; getTaskState returns 0, the same value as waiting,
	 * when no task matches a path.
	 */
	public static final int STATE_TASK_WAITING = 0;
	public static final int STATE_TASK_UPLOADING = 1;
	public static final int STATE_TASK_FINISHED = 2;
	public static final int STATE_TASK_CANCELED = 3;
	public static final int STATE_TASK_FAILED = 4;
	private final int maxRetry = 3;
	/**
	 * Only its remainder by 3 is used, as the retry argument passed to each upload that
	 * startNextTask starts.
	 */
	public int uploadState = 0;
	private String albumId = "";
	/**
	 * A single controller is shared by every task's upload command through setNetController in
	 * addTask.
	 */
	private QZoneSliceUploadCMD.NetController netController = new UploadNetController(this);

	private static ImageUploadMgr self = null;
	private Context context = null;

	private long taskCounter = 0;
	List tasks;
	Handler handler = new ImageUploadHandler(this);// 回调

	private ArrayList observers = null; // 上传列表界面的Handler

	/**
	 * Returns null until getInstance(Context) has created the instance, so callers of this form
	 * must check for null.
	 */
	public static ImageUploadMgr getInstance()
	{
		return self;
	}

	public static ImageUploadMgr getInstance(Context context)
	{
		if (self == null)
			self = new ImageUploadMgr(context);
		return self;
	}

	private ImageUploadMgr(Context context)
	{
		tasks = new ArrayList(POOL_SIZE);
		this.context = context;
	}

	/**
	 * Keeps the text after the last slash: "dir/a.jpg" gives "a.jpg"; a path with no slash comes
	 * back as is.
	 */
	private String getFileName(String path)
	{
		int start = path.lastIndexOf("/");
		if (start != -1)
		{
			path = path.substring(start + 1, path.length());
		}
		return path;
	}

	public String getAlbumId()
	{
		return albumId;
	}

	public void setUploadState(int state)
	{
		uploadState = state;
	}

	/**
	 * Broadcasts observer code 904 and marks the shared state as started.
	 */
	private void notifyUploadStart()
	{
		QzoneUiHandlerManager.notifyObserver(QzoneRequestDataGenerator.generatRequestData(
				0, 2), 904);
		PhotoUploadingStateManager.getInstance().setUploadingState(PhotoUploadingStateManager.UPLOADING_STATE_START);
	}

	private void notifyFailed()
	{
		QzoneUiHandlerManager.notifyObserver(QzoneRequestDataGenerator.generatRequestData(
				0, 2), 906);
		PhotoUploadingStateManager.getInstance().setUploadingState(PhotoUploadingStateManager.UPLOADING_STATE_FAILED);
	}

	/**
	 * Despite its name, this reports the end: code 905, the shared state set to
	 * UPLOADING_STATE_END and the tip set to the current album id.
	 */
	private void notifyUploading()
	{
		QzoneUiHandlerManager.notifyObserver(QzoneRequestDataGenerator.generatRequestData(
				0, 2), 905);
		PhotoUploadingStateManager.getInstance().setUploadingState(PhotoUploadingStateManager.UPLOADING_STATE_END);
		PhotoUploadingStateManager.getInstance().setUploadingTip(albumId);
	}

	private boolean hasFailedTask()
	{
		for (int i = 0; i < getTaskCount(); i++)
		{
			ImageUploadMgr.UploadTask task = getTask(i);
			if (task.getState() == STATE_TASK_FAILED)
				return true;
		}
		return false;
	}

	private boolean hasFinishedTask()
	{
		for (int i = 0; i < getTaskCount(); i++)
		{
			ImageUploadMgr.UploadTask task = getTask(i);
			if (task.getState() == STATE_TASK_FINISHED)
				return true;
		}
		return false;
	}

	/**
	 * An empty list has no pending tasks and returns true.
	 */
	private boolean noPendingTasks()
	{
		for (int i = 0; i < getTaskCount(); i++)
		{
			ImageUploadMgr.UploadTask task = getTask(i);
			if (task.getState() == STATE_TASK_UPLOADING
					|| task.getState() == STATE_TASK_WAITING)
				return false;
		}
		return true;
	}

	/**
	 * Observers are held by SoftReference and compared by identity, so adding the same handler
	 * twice keeps one entry; null is ignored.
	 */
	public void addObserver(Handler handler)
	{
		if (handler == null)
		{
			return;
		}
		if (observers == null)
		{
			observers = new ArrayList();
		}
		for (int i = 0; i < observers.size(); i++)
		{
			SoftReference observer = (SoftReference) observers.get(i);
			if ((Handler) observer.get() == handler)
			{
				return;
			}
		}
		SoftReference observer = new SoftReference(handler);
		observers.add(observer);
	}

	public void setAlbumId(String albumId)
	{
		this.albumId = albumId;
	}

	public boolean addTask(boolean aIsOriginal, String path, String description,
			String albumId)
	{
		// The check refuses a task only once the list already holds more than POOL_SIZE tasks.
		if (tasks.size() > POOL_SIZE)
		{
			return false;
		}
		taskCounter++;
		// New tasks start in the waiting state and are only queued; nothing uploads until
		// startNextTask runs.
		ImageUploadMgr.UploadTask task = new ImageUploadMgr.UploadTask(this, context, aIsOriginal, path, description, albumId,
				System.currentTimeMillis());
		task.setNetController(netController);
		tasks.add(task);
		return true;
	}

	public ImageUploadMgr.UploadTask getTask(int position)
	{
		if (tasks != null && position >= 0 && position < tasks.size())
		{
			return (ImageUploadMgr.UploadTask) tasks.get(position);
		}
		return null;
	}

	/**
	 * Counts uploading tasks and, if that count is below CONCURRENT_NUM, starts the first waiting
	 * task in list order; the break means one task at most is started per call.
	 */
	public void startNextTask()
	{
		int taskNum = 0;
		for (int i = 0; i < tasks.size(); i++)
		{
			ImageUploadMgr.UploadTask task = (ImageUploadMgr.UploadTask) tasks.get(i);
			if (task.getState() == STATE_TASK_UPLOADING)
			{
				taskNum++;
			}
		}
		if (taskNum < CONCURRENT_NUM)
		{
			for (int i = 0; i < tasks.size() && taskNum < CONCURRENT_NUM; i++)
			{
				ImageUploadMgr.UploadTask task = (ImageUploadMgr.UploadTask) tasks.get(i);
				if (task.getState() == STATE_TASK_WAITING)
				{
					// Retry limit 3 and the current uploadState modulo 3, so an uploadState of 4
					// passes retry 1.
					task.startUpload(3, uploadState % 3);
					taskNum++;
					break;
				}
			}
		}
	}

	public void removeObserver(Handler handler)
	{
		if (observers == null)
		{
			return;
		}
		for (int i = 0; i < observers.size(); i++)
		{
			SoftReference observer = (SoftReference) observers.get(i);
			if ((Handler) observer.get() == handler)
			{
				observers.remove(i);
				break;
			}
		}
	}

	/**
	 * Every task with a matching source path is paused and reported with code 606, which
	 * updateTaskState turns into the waiting state.
	 */
	public void pauseTask(String path)
	{
		for (int i = 0; i < tasks.size(); i++)
		{
			ImageUploadMgr.UploadTask task = (ImageUploadMgr.UploadTask) tasks.get(i);
			if (task.sourcePath.equals(path))
			{
				task.pauseUpload();
				updateTaskState(task.sourcePath, task.albumId, 606,
						"");
				// The shared state goes back to started only while no task has failed, so a
				// failure stays visible.
				if (!hasFailedTask())
					notifyUploadStart();
			}
		}
	}

	/**
	 * Observers are dropped first; waiting tasks are marked canceled, uploading ones have their
	 * command released, then the list is emptied.
	 */
	public void clearAll()
	{
		if (observers != null)
			observers.clear();
		for (int i = 0; i < tasks.size(); i++)
		{
			ImageUploadMgr.UploadTask task = (ImageUploadMgr.UploadTask) tasks.get(i);
			if (task.getState() == STATE_TASK_WAITING)
			{
				task.state = STATE_TASK_CANCELED;
			}
			if (task.getState() == STATE_TASK_UPLOADING)
			{
				task.cancelUpload();
				task.state = STATE_TASK_CANCELED;
			}
		}
		tasks.clear();
	}

	public void cancelTask(String path)
	{
		for (int i = 0; i < tasks.size(); i++)
		{
			ImageUploadMgr.UploadTask task = (ImageUploadMgr.UploadTask) tasks.get(i);
			if (task.sourcePath.equals(path))
			{
				// The state before cancelUpload is restored so updateTaskState takes its full path
				// for code 607, notifying observers, instead of the short branch kept for tasks
				// already canceled.
				int prevState = task.state;
				task.cancelUpload();
				task.state = prevState;
				updateTaskState(task.sourcePath, task.albumId, 607,
						"");

			}
		}
	}

	/**
	 * With several tasks on one path the last match wins; with none the result is 0.
	 */
	public int getTaskState(String path)
	{
		int state = 0;
		for (int i = 0; i < tasks.size(); i++)
		{
			ImageUploadMgr.UploadTask task = (ImageUploadMgr.UploadTask) tasks.get(i);
			if (task.sourcePath.equals(path))
			{
				state = task.state;
			}
		}
		return state;
	}

	public void clearTasks()
	{
		tasks.clear();
	}

	public long getTaskFileSize(String path)
	{
		long size = 0;
		for (int i = 0; i < tasks.size(); i++)
		{
			ImageUploadMgr.UploadTask task = (ImageUploadMgr.UploadTask) tasks.get(i);
			if (task.sourcePath.equals(path))
			{
				size = task.compressedSize;
			}
		}
		return size;
	}

	public void resumeUpload()
	{
		notifyUploadStart();
	}

	public int getTaskPercent(String path)
	{
		int percent = 0;
		for (int i = 0; i < tasks.size(); i++)
		{
			ImageUploadMgr.UploadTask task = (ImageUploadMgr.UploadTask) tasks.get(i);
			if (task.sourcePath.equals(path))
			{
				percent = task.percent;
			}
		}
		return percent;
	}

	public void pauseAllTasks()
	{
		for (int i = 0; i < tasks.size(); i++)
		{
			ImageUploadMgr.UploadTask task = (ImageUploadMgr.UploadTask) tasks.get(i);
			task.pauseUpload();
		}
	}

	/**
	 * Returns -1 for a matched task that has never started, since the constructor sets
	 * startTraffic to -1, and 0 when nothing matches.
	 */
	public long getTaskTraffic(String path)
	{
		long startTraffic = 0;
		for (int i = 0; i < tasks.size(); i++)
		{
			ImageUploadMgr.UploadTask task = (ImageUploadMgr.UploadTask) tasks.get(i);
			if (task.sourcePath.equals(path))
			{
				startTraffic = task.startTraffic;
			}
		}
		return startTraffic;
	}

	public void compressAllTasks()
	{
		for (int i = 0; i < tasks.size(); i++)
		{
			ImageUploadMgr.UploadTask task = (ImageUploadMgr.UploadTask) tasks.get(i);
			task.compressImage();
		}
	}

	/**
	 * A task is matched by its source or its compressed path, since upload callbacks may report
	 * either one.
	 */
	final void setTaskPercent(String path, int percent)
	{
		for (int i = 0; i < tasks.size(); i++)
		{
			ImageUploadMgr.UploadTask task = (ImageUploadMgr.UploadTask) tasks.get(i);
			if (task != null
					&& (task.sourcePath.equals(path) || task.compressedPath
							.equals(path)))
			{
				task.percent = percent;
			}
		}
	}

	/**
	 * Finds the first task whose source or compressed path equals path, applies the result code to
	 * it, notifies the shared state and observers, and always tries to start the next waiting task
	 * before returning, except on the canceled branch, which does that itself.
	 */
	void updateTaskState(String path, String lAlbumId, int aError, String aErrorMessage)
	{
		for (int i = 0; i < tasks.size(); i++)
		{
			ImageUploadMgr.UploadTask task = (ImageUploadMgr.UploadTask) tasks.get(i);
			if (task != null
					&& (task.sourcePath.equals(path) || task.compressedPath
							.equals(path)))
			{
				// a canceled task only moves the queue on
				if (task.state == STATE_TASK_CANCELED)
				{
					startNextTask();
					// On this branch observers are not messaged; only the success toast and the
					// end state are sent once the queue is idle.
					if (isIdle())
					{
						if (hasFinishedTask())
						{
							PadQQToast.makeText(context, context.getString(R.string.qz_publish_status_success),
									Toast.LENGTH_SHORT).show();
						}
						notifyUploading();
					}
					return;
				}
				// 601 marks finished, 602 failed with the message kept as failReason, 607
				// canceled, 606 waiting; other codes leave the state alone but are still sent to
				// observers.
				if (aError == 601)
				{
					task.state = STATE_TASK_FINISHED;
					try
					{
						// The compressed copy is deleted only when it is a separate file, so an
						// uncompressed source image is never removed.
						if (!task.sourcePath.equals(task.compressedPath))
						{
							File file = new File(task.compressedPath);
							file.delete();
						}
					} catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				if (aError == 602)
				{
					task.state = STATE_TASK_FAILED;
					task.failReason = aErrorMessage;
				}
				if (aError == 607)
				{
					task.state = STATE_TASK_CANCELED;
				}
				if (aError == 606)
				{
					task.state = STATE_TASK_WAITING;
				}
				// update upload state
				updateUploadState();
				// Handlers cleared by the SoftReference are skipped, and each live handler gets
				// its own new message.
				if (observers != null)
				{
					for (int j = 0; j < observers.size(); j++)
					{
						SoftReference observer = (SoftReference) observers.get(j);
						Handler handler = (Handler) observer.get();
						if (handler != null)
						{
							Message msg = new Message();
							msg.what = TASK_NOTIFY;
							Bundle bundle = new Bundle();
							bundle.putString("ImgUri", task.sourcePath);
							bundle.putString("AlbumId", task.albumId);
							bundle.putInt("percent", task.percent);
							bundle.putInt("UploadResult", aError);
							msg.setData(bundle);
							handler.sendMessage(msg);
						}
					}
				}
				break;
			}
		}
		// Runs after any update, so a finished, failed or paused task frees the single upload slot
		// for the next waiting one.
		startNextTask();
	}

	/**
	 * Idle means no task is uploading, waiting or failed. When idle, a success toast shows if any
	 * task finished and the end state is set. Otherwise, with nothing uploading or waiting, some
	 * task must have failed: the toast is partial failure if any task also finished, else total
	 * failure, and the failed state is set. While work remains, only an existing failure is
	 * reported.
	 */
	public void updateUploadState()
	{
		if (isIdle())
		{
			if (hasFinishedTask())
			{
				PadQQToast.makeText(context, context.getString(R.string.qz_publish_status_success),
						Toast.LENGTH_SHORT).show();
			}
			notifyUploading();
		} else if (noPendingTasks())
		{
			if (hasFinishedTask() && hasFailedTask())
			{
				PadQQToast.makeText(context, R.string.qz_upload_photo_part_fail,
						Toast.LENGTH_SHORT).show();
			} else
			{
				PadQQToast.makeText(context, R.string.qz_upload_photo_all_fail,
						Toast.LENGTH_SHORT).show();
			}
			notifyFailed();
		} else
			if (hasFailedTask())
				notifyFailed();

	}

	public int getTaskCount()
	{
		return tasks != null ? tasks.size() : 0;
	}

	public int getFinishedCount()
	{
		int count = 0;
		for (int i = 0; i < tasks.size(); i++)
		{
			ImageUploadMgr.UploadTask task = (ImageUploadMgr.UploadTask) tasks.get(i);
			if (task.state == STATE_TASK_FINISHED)
				count++;
		}
		return count;
	}

	public int getCanceledCount()
	{
		int count = 0;
		for (int i = 0; i < tasks.size(); i++)
		{
			ImageUploadMgr.UploadTask task = (ImageUploadMgr.UploadTask) tasks.get(i);
			if (task.state == STATE_TASK_CANCELED)
				count++;
		}
		return count;
	}

	public int getFailedCount()
	{
		int count = 0;
		for (int i = 0; i < tasks.size(); i++)
		{
			ImageUploadMgr.UploadTask task = (ImageUploadMgr.UploadTask) tasks.get(i);
			if (task.state == STATE_TASK_FAILED)
				count++;
		}
		return count;
	}

	public String getFailedImagePath()
	{
		for (int i = 0; i < tasks.size(); i++)
		{
			ImageUploadMgr.UploadTask task = (ImageUploadMgr.UploadTask) tasks.get(i);
			if (task.state == STATE_TASK_FAILED)
				return task.sourcePath;
		}
		return null;
	}

	/**
	 * Returns the position of the first uploading task. With none uploading, it counts finished,
	 * waiting and failed tasks from -1, so finished, canceled, waiting gives 1 and an empty list
	 * gives -1.
	 */
	public int getUploadingIndex()
	{
		int index = -1;
		for (int i = 0; i < tasks.size(); i++)
		{
			ImageUploadMgr.UploadTask task = (ImageUploadMgr.UploadTask) tasks.get(i);
			if (task.state == STATE_TASK_FINISHED
					|| task.state == STATE_TASK_WAITING
					|| task.state == STATE_TASK_FAILED)
			{
				index++;
			}
			if (task.state == STATE_TASK_UPLOADING)
			{
				if (i != -1)
					return i;
				else
					return 0;
			}
		}
		return index;
	}

	/**
	 * Falls back to the compressed path when the source path is null, and gives "" when no task is
	 * uploading.
	 */
	public String getUploadingPath()
	{
		for (int i = 0; i < tasks.size(); i++)
		{
			ImageUploadMgr.UploadTask task = (ImageUploadMgr.UploadTask) tasks.get(i);
			if (task.state == STATE_TASK_UPLOADING)
			{
				String path = task.getSourcePath();
				if (path == null)
					path = task.getCompressedPath();
				return path;
			}
		}
		return "";
	}

	public long getRemainingBytes()
	{
		long bytes = 0;
		if (tasks != null)
		{
			for (int i = 0; i < tasks.size(); i++)
			{
				ImageUploadMgr.UploadTask task = (ImageUploadMgr.UploadTask) tasks.get(i);
				if (task.getState() != STATE_TASK_FINISHED
						&& task.getState() != STATE_TASK_CANCELED)
				{
					// Unsent share of each task's compressed size: 1000 bytes at 40 percent leaves
					// 600. Finished and canceled tasks add nothing.
					bytes += (task.compressedSize * (100 - task.percent)) / 100;
				}
			}
		}
		return bytes;
	}

	/**
	 * A failed task keeps the queue from being idle, so idle means every task is finished or
	 * canceled; an empty or null list is idle.
	 */
	public boolean isIdle()
	{
		if (tasks != null)
		{
			for (int i = 0; i < tasks.size(); i++)
			{
				ImageUploadMgr.UploadTask task = (ImageUploadMgr.UploadTask) tasks.get(i);
				if (task.getState() == STATE_TASK_UPLOADING
						|| task.getState() == STATE_TASK_WAITING
						|| task.getState() == STATE_TASK_FAILED)
					return false;
			}
			return true;
		}
		return true;
	}

	/**
	 * One image to upload: its source path, the compressed copy actually sent, progress percent,
	 * traffic reading at start and its own slice upload command, which gets the manager's handler
	 * for callbacks.
	 */
	public static class UploadTask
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
		public UploadTask(ImageUploadMgr aOwner, Context context, Boolean isOriginal, String sourcePath,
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
			this.state = STATE_TASK_WAITING;
			this.compressedSize = 0;
			// -1 marks a task that has never started; startUpload replaces it with the current
			// total traffic.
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

		/**
		 * Sends compressedPath, not sourcePath, so compressImage must have run first; until then
		 * that path is the empty string set by the constructor.
		 */
		public void startUpload(int maxRetry, int retry)
		{
			startTraffic = TrafficStatsUtil.getInstance().getTotalTraffic();
			String imagePath = compressedPath;
			this.uploadCmd.setHd(original);
			UploadPhotoUtil.getInstance().upload(uploadCmd, this.description, imagePath, albumId, original, maxRetry, retry);
			state = ImageUploadMgr.STATE_TASK_UPLOADING;
		}

		public void setNetController(QZoneSliceUploadCMD.NetController netController)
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

		/**
		 * Leaves the source as is unless it is too large: over 6 MiB for original-quality tasks,
		 * over 256 KiB otherwise. A 300 KiB file is compressed for a normal task and kept for an
		 * original one.
		 */
		public void compressImage()
		{
			if (sourcePath != null)
			{
				String targetPath = sourcePath;
				long fileSize = new File(sourcePath).length();
				// An existing compressed path makes later calls do nothing, so compressAllTasks
				// can be called again without recompressing.
				if (compressedPath != null && compressedPath.length() > 0)
				{
					return;
				}
				if (original)
				{
					if (fileSize > 6 * 1024 * 1024)
						targetPath = ImageUtil.compressImage(context, sourcePath, 2,original);
				} else
				{
					if (fileSize > 256 * 1024)
						targetPath = ImageUtil.compressImage(context, sourcePath, 2,original);
				}

				// A null result from ImageUtil leaves compressedPath empty and compressedSize 0,
				// so a later call tries again.
				if (targetPath != null)
				{
					File targetFile = new File(targetPath);
					this.compressedSize = targetFile.length();
					this.compressedPath = targetPath;
				}
			}
		}

		/**
		 * Only an uploading task is stopped; it goes back to waiting, so startNextTask may pick it
		 * up again.
		 */
		public void pauseUpload()
		{
			if (state == ImageUploadMgr.STATE_TASK_UPLOADING)
			{
				uploadCmd.stop();
				state = ImageUploadMgr.STATE_TASK_WAITING;
			}
		}

		/**
		 * The command is released only if uploading, the task is marked canceled in every case,
		 * and uploadCmd is dropped, so later calls on this task must not rely on it.
		 */
		public void cancelUpload()
		{
			if (state == ImageUploadMgr.STATE_TASK_UPLOADING)
			{
				this.uploadCmd.release();
			}
			state = ImageUploadMgr.STATE_TASK_CANCELED;
			try
			{
				// Deletes the compressed copy only when it differs from the source, so the user's
				// original file stays.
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
}
