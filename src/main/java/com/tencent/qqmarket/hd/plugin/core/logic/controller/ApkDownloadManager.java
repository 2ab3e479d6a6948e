package com.tencent.qqmarket.hd.plugin.core.logic.controller;

import acs.DownSoft;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.Signature;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.padqq.utils.MD5;
import com.tencent.qqmarket.hd.plugin.core.constant.DeviceInfo;
import com.tencent.qqmarket.hd.plugin.core.global.QQMarketApplication;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.ApkCtrl;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.ProtocolCtrl;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.StaticsCtrl;
import com.tencent.qqmarket.hd.plugin.core.logic.db.SqlAdapter;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.DownloadInfo;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.PageNo;
import com.tencent.qqmarket.hd.plugin.core.logic.utils.ApkFileParser;
import com.tencent.qqmarket.hd.plugin.core.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public class ApkDownloadManager {
	public static final int LIMIT_CAN_DOWNLOAD = 0;
	public static final int LIMIT_NOT_WIFI = 1;
	public static final int LIMIT_OVER_FLOW = 2;
	public static final int LIMIT_STORAGE_LOW_SIZE = 3;
	private static final int OVER_TIME = 180000;
	private static final String TAG = "ApkManager";
	private static ApkDownloadManager instance = null;
	private static String APK_DOWNLOAD_PATHPATH = "";
	private Context context = null;
	// 正在下载的任务列表 url->file
	private Map tempFilePaths = new ConcurrentHashMap();
	// 已完成的下载任务 url->file
	private Map apkFilePaths = new ConcurrentHashMap();
	// 下载任务队列 DownloadRequest
	Vector taskQueue = new Vector();
	// url->networkTaskId
	private Map requestIds = new ConcurrentHashMap();
	// url->startSize
	private Map resumeOffsets = new ConcurrentHashMap();
	Object queueLock = new Object();
	boolean running = true;
	// Handler<DownloadInfo>
	private Vector listeners = new Vector();
	public DownloadlistHelper downloadListHelper = null;
	// url
	private Vector waitingWifiUrls = new Vector();
	// url
	private Vector retryUrls = new Vector();
	long waitStartTime = 0L;
	long lastUpdateTime = 0L;
	private Thread workerThread = null;
	private Object threadLock = new Object();
	private AudioManager audioManager = null;
	private boolean initialized = false;
	Vector spareTasks = new Vector(10);
	private Runnable workerTask = new DownloadQueueWorker(this);
	private Handler mainHandler = null;

	private Handler delayHandler = new NetworkCheckHandler(this,
			Looper.getMainLooper());
	private static final int MSG_resumeDownloadTask = 67;

	private static final int MSG_DELAY_TIME = 3500;
	boolean lastStorageMounted = true;
	private boolean storageMounted = true;
	private final BroadcastReceiver mediaReceiver = new MediaMountReceiver(this);
	private MediaPlayer ringPlayer;

	private ApkDownloadManager() {
		context = QQMarketApplication.getAppContext();
		downloadListHelper = new DownloadlistHelper(context);
		APK_DOWNLOAD_PATHPATH = getApkDownloadPath();
		ringPlayer = MediaPlayer.create(this.context, 2131099654);
		audioManager = ((AudioManager) this.context
				.getSystemService("audio"));
	}

	private void cancelTask(String url, boolean markWaiting) {
		if ((url != null) && (url.length() != 0)) {
			if (this.requestIds.containsKey(url)) {
				int networkTaskId = ((Integer) this.requestIds
						.remove(url)).intValue();
				if (networkTaskId > -1) {
					int cancelResult = ProtocolCtrl.cancelRequestTask(
							networkTaskId, true);
					if (cancelResult == 2) {
						if ((markWaiting)
								&& (this.waitingWifiUrls
										.contains(url) == false)) {
							this.waitingWifiUrls.add(url);
							this.waitStartTime = System.currentTimeMillis();
						}
					} else if (cancelResult == 0 || cancelResult == 1) {
						this.downloadListHelper
								.setStatus(url, 2);
						notifyStatusChanged(url, 2);
					}
				}
			} else if (this.tempFilePaths.containsKey(url)) {
				downloadListHelper.setStatus(
						url, 2);
				notifyStatusChanged(url, 2);
			}
		}
	}

	private void resumeTasks(HashMap mapNeedResume) {
		List allTask = this.downloadListHelper.getTaskList();
		for (int i = 0; i < allTask.size(); i++) {
			DownloadInfo resumeDownInfo = (DownloadInfo) allTask.get(i);
			boolean needResume = true;
			if ((mapNeedResume != null) && (mapNeedResume.size() != 0)) {
				Integer stateResumeCode = (Integer) mapNeedResume
						.get(resumeDownInfo.url);
				if (stateResumeCode == null) {
					needResume = true;
				} else if ((stateResumeCode != null)
						&& (stateResumeCode.intValue() == 2)) {
					needResume = false;
				}
			}
			if ((!needResume)
					|| ((resumeDownInfo.status != 4)
							&& (resumeDownInfo.status != 2) && (resumeDownInfo.status != 0)))
				continue;
			if (waitingWifiUrls.contains(resumeDownInfo.url)) {
				waitingWifiUrls.remove(resumeDownInfo.url);
			}
			if (retryUrls.contains(resumeDownInfo.url)) {
				retryUrls.remove(resumeDownInfo.url);
			}
			addDownloadTask(resumeDownInfo);
		}
	}

	// lets NetworkCheckHandler reach the private resumeTasks
	static void resumeTasksOf(ApkDownloadManager manager, HashMap mapNeedResume) {
		manager.resumeTasks(mapNeedResume);
	}

	private DownSoft toDownSoft(DownloadInfo downloadInfo,
			boolean succeeded) {
		DownSoft downSoft = new DownSoft();
		downSoft.softId = downloadInfo.softId;
		downSoft.fileId = downloadInfo.fileId;
		downSoft.productId = downloadInfo.productId;
		downSoft.succeeded = ((byte) (succeeded ? 1 : 0));
		downSoft.sourceId = downloadInfo.sourceId;
		downSoft.size = succeeded ? downloadInfo.fileSize
				: downloadInfo.downloadedSize;
		downSoft.netType = MainLogicController
				.networkGetNetworkJceType();
		downSoft.failed = !succeeded ? 1 : 0;
		downSoft.extraInfo = downloadInfo.extraInfo;
		downSoft.channelId = downloadInfo.channelId;
		downSoft.costTime = downloadInfo.costTime;
		if (downloadInfo.costTime > 0L)
			downSoft.averageSpeed = ((int) (1000L * downloadInfo.fileSize / downloadInfo.costTime));
		downSoft.speed = downloadInfo.speed == 0 ? downSoft.averageSpeed
				: downloadInfo.speed;
		return downSoft;
	}

	final void onDataReceived(String url, byte[] data,
			boolean stopped, boolean completed, boolean failed)
			throws InterruptedException {
		if ((url == null) || (url.length() == 0)
				|| (!completed && ((data == null) || (data.length == 0))))
			return;
		String tempPath;
		if (this.tempFilePaths.containsKey(url)) {
			tempPath = (String) this.tempFilePaths.get(url);
		} else {
			tempPath = createTempFile(url);
			this.tempFilePaths.put(url, tempPath);
			if (!completed && !stopped && !failed) {
				this.downloadListHelper.updateFile(url, tempPath, 1);
			}
		}
		DownloadInfo downInfo = this.downloadListHelper.getInfo(url);
		if ((completed == false) && (stopped == false)
				&& (failed == false) && (downInfo.status != 1)) {
			this.downloadListHelper.updateFile(url, tempPath, 1);
		}
		if ((data != null) && (data.length > 0)) {
			boolean writeFailed = false;
			FileOutputStream outputStream = null;
			try {
				File tempFile = new File(tempPath);
				outputStream = new FileOutputStream(tempFile, true);
				outputStream.write(data);
			} catch (Exception e) {
				e.printStackTrace();
				writeFailed = true;
			} finally {
				if (outputStream != null) {
					try {
						outputStream.close();
					} catch (Exception closeException) {
						closeException.printStackTrace();
					}
				}
			}
			if (writeFailed) {
				cancelTask(url, false);
				return;
			}
		}
		this.waitingWifiUrls.remove(url);
		this.lastUpdateTime = System.currentTimeMillis();
		if (stopped) {
			File tempFile = new File(tempPath);
			long tempLength = tempFile.length();
			if (tempLength != downInfo.fileSize) {
			}
			this.downloadListHelper.setStatus(url, 2);
			notifyStatusChanged(url, 2);
			if (this.retryUrls.contains(url)) {
				this.retryUrls.remove(url);
				startDownload(url);
			}
		} else if (failed) {
			if (downInfo.status != 4) {
				this.downloadListHelper.setStatus(url, 4);
				notifyStatusChanged(url, 4);
			}
		} else if (completed) {
			File tempFile = new File(tempPath);
			long tempLength = tempFile.length();
			if (tempLength != downInfo.fileSize) {
				this.requestIds.remove(url);
				startDownload(url);
			} else {
				String apkPath = getFileNameFromUrl(url);
				File apkFile = new File(apkPath);
				if (apkFile.exists()) {
					apkFile.delete();
				}
				if (!tempFile.renameTo(apkFile)) {
					Thread.sleep(1000L);
					if (apkFile.exists()) {
						apkFile.delete();
					}
					if (!tempFile.renameTo(apkFile)) {
						notifyStatusChanged(url, 4);
						return;
					}
				}
				this.tempFilePaths.remove(url);
				this.apkFilePaths.put(url, apkPath);
				this.requestIds.remove(url);
				this.resumeOffsets.remove(url);
				removePending(url);
				downInfo = this.downloadListHelper.updateFile(url, apkPath, 3);
				notifyStatusChanged(url, 3);
				if (DataManager.getInstance().isFinishSoundEnabled()) {
					if ((ringPlayer != null) && (ringPlayer.isPlaying() == false)) {
						int ringerMode = audioManager.getRingerMode();
						if ((ringerMode != AudioManager.RINGER_MODE_SILENT)
								&& (ringerMode != AudioManager.RINGER_MODE_VIBRATE)) {
							ringPlayer.start();
						}
					}
				}
				if ((downInfo != null)
						&& ((downInfo.signatureMd5 == null) || (downInfo.signatureMd5
								.length() == 0))
						&& (ApkCtrl.getPackageInfoFromLocalApps(downInfo.packageName) != null)) {
					Signature[] sig = ApkFileParser.getSignaure(apkPath);
					if ((sig != null) && (sig.length != 0)) {
						String sigStr = MD5.toMD5(sig[0].toCharsString());
						this.downloadListHelper.setSignatureMd5(url, sigStr);
					}
				}
				downInfo = this.downloadListHelper.updateFile(url,
						apkPath, 3);
				notifyStatusChanged(url, 3);
				if ((DataManager.getInstance().isFinishSoundEnabled())
						&& (ringPlayer.isPlaying() == false)) {
					int ringerMode = audioManager.getRingerMode();
					if ((ringerMode != AudioManager.RINGER_MODE_SILENT)
							&& (ringerMode != AudioManager.RINGER_MODE_VIBRATE)) {
						ringPlayer.start();
					}
				}
				if (downInfo != null) {
					if (downInfo.pageNo == PageNo.B4_Advert_ID)
						;
					DownSoft downSoft = toDownSoft(downInfo, true);
					ArrayList reportList = new ArrayList();
					reportList.add(downSoft);
					ProtocolCtrl.sendReportDownSoft(null,
							reportList, downInfo.pageNo,
							downInfo.position);
				}
			}
		}
	}

	private void notifyStatusChanged(String url, int status) {
		if ((url == null) || (url.length() == 0))
			return;
		DownloadInfo downloadInfo = this.downloadListHelper
				.getInfo(url);
		if (downloadInfo == null)
			return;
		String path = (String) this.tempFilePaths.get(url);
		if ((path == null) || (path.length() == 0))
			path = (String) this.apkFilePaths.get(url);
		if (path == null)
			path = "";
		downloadInfo.filePath = path;
		if (downloadInfo.status != status)
			this.downloadListHelper.setStatus(url, status);
		Iterator iterator = this.listeners.iterator();
		while (iterator.hasNext()) {
			Handler handler = (Handler) iterator.next();
			Message message = Message.obtain();
			message.what = 1101;
			message.obj = downloadInfo;
			handler.sendMessage(message);
		}
	}

	private static String decodeUrl2FileName(String url) {
		String fileName = "";
		if (url != null) {
			int queryIndex = url.indexOf("?");
			if (queryIndex > 0)
				fileName = url
						.substring(1 + url.lastIndexOf("/"), queryIndex);
			else
				fileName = url.substring(1 + url.lastIndexOf("/"));
		}
		int apkIndex = fileName.indexOf(".apk");
		if (apkIndex > 0)
			fileName = fileName.substring(0, apkIndex);
		return fileName;
	}

	private void restoreFromDb() {
		SqlAdapter.getInstance().open();
		DownloadInfo[] tasks = SqlAdapter.getInstance().queryDownloadInfos();
		downloadListHelper.clear();
		if (tasks != null && tasks.length > 0) {
			for (DownloadInfo downloadInfo : tasks) {
				if (downloadInfo.filePath != null
						&& downloadInfo.filePath.length() > 0) {
					File file = new File(downloadInfo.filePath);
					if (!file.exists()) {
						downloadInfo.status = 999;
						continue;
					}
					if (downloadInfo.filePath.endsWith(".tmp")) {
						tempFilePaths.put(downloadInfo.url,
								downloadInfo.filePath);
					} else if (downloadInfo.filePath.endsWith(".apk")
							&& downloadInfo.status == 3) {
						apkFilePaths.put(downloadInfo.url, downloadInfo.filePath);
					}
				}
				downloadListHelper.put(downloadInfo.url, downloadInfo);
			}
		}
		if (!DataManager.getInstance().isAutoResumeEnabled()
				|| DataManager.getInstance().getNetworkMode() != 1) {
		} else { // 自动下载
			List<DownloadInfo> tempList = new ArrayList<DownloadInfo>();
			DownloadInfo downloadInfo = null;
			for (Object object : downloadListHelper.getAllList()) {
				downloadInfo = (DownloadInfo) object;
				if (downloadInfo.status == 2 || downloadInfo.status == 1
						|| downloadInfo.status == 0) {
					tempList.add(downloadInfo);
				}
			}
			for (DownloadInfo downInfo : tempList) {
				addDownloadTask(downInfo);
			}
		}
	}

	private void registerMediaReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
		intentFilter.addAction(Intent.ACTION_MEDIA_EJECT);
		intentFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
		intentFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
		intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		intentFilter.addDataScheme("file");
		QQMarketApplication.getAppContext().registerReceiver(
				this.mediaReceiver, intentFilter);
	}

	private String createTempFile(String url) {
		APK_DOWNLOAD_PATHPATH = getApkDownloadPath();
		File downloadDir = new File(APK_DOWNLOAD_PATHPATH);
		if (downloadDir.exists() == false)
			downloadDir.mkdirs();
		String tempPath = getFileNameFromUrl(url) + ".tmp";
		File tempFile = new File(tempPath);
		if (tempFile.exists()) {
			tempFile.delete();
		}
		try {
			tempFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return tempPath;
	}

	private void unregisterMediaReceiver() {
		QQMarketApplication.getAppContext().unregisterReceiver(
				this.mediaReceiver);
	}

	public static String getApkDownloadPath() {
		String apkDownloadPath = FileUtils
				.getStorePath("/Tencent/QQHD/Plugin/Market/apk/");
		File file = new File(apkDownloadPath);
		if (!file.exists()) {
			file.mkdirs();
		}
		return apkDownloadPath;
	}

	public static String getFileNameFromUrl(String url) {
		return APK_DOWNLOAD_PATHPATH + decodeUrl2FileName(url) + ".apk";
	}

	public static ApkDownloadManager getInstance() {
		if (instance == null)
			instance = new ApkDownloadManager();
		return instance;
	}

	private boolean isStorageMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState());
	}

	private boolean startDownload(String url) {
		boolean result = false;
		if (url != null && url.length() != 0) {
			// 确保下载线程只被开启一次
			if (workerThread == null) {
				synchronized (threadLock) {
					if (workerThread == null) {
						workerThread = new Thread(workerTask);
						workerThread.start();
					}
				}
			}
			if (waitingWifiUrls.contains(url)) {
				if (!retryUrls.contains(url))
					retryUrls.add(url);
				result = true;
			} else {
				int offset = -1;
				String path = null;

				if (tempFilePaths.containsKey(url)) {
					if (requestIds.containsKey(url)) {
						result = false;
						return result;
					}
					path = (String) tempFilePaths.get(url);
					offset = (int) new File(path).length();
				} else {
					if (apkFilePaths.containsKey(url)) {
						QQMarketApplication.showToast(2131492873);
						result = false;// 告诉调用者出错了
						return result;
					}

					path = createTempFile(url);
					tempFilePaths.put(url, path);
				}

				if (!requestIds.containsKey(url)) {
					downloadListHelper.updateFile(url, path, 0);
					notifyStatusChanged(url, 0);

					int requestId = ApkCtrl.sendDownloadApk(url, offset);
					requestIds.put(url, requestId);
					if (offset > 0)
						resumeOffsets.put(url, offset);
				}
				result = true;
			}
		} else {
			result = false;
		}
		return result;
	}

	public synchronized int addDownloadTask(DownloadInfo downloadInfo) {
		int result = 3;

		if (downloadInfo != null) {
			if (downloadListHelper.getInfo(downloadInfo.url) == null)
			{
				downloadListHelper.put(downloadInfo.url, downloadInfo);
				SqlAdapter.getInstance().insertDownloadInfo(downloadInfo);
			}
			if ((this.storageMounted != this.lastStorageMounted)
					&& (!this.lastStorageMounted)) {
				QQMarketApplication.showToast(2131492874);
			} else {
				boolean started = startDownload(downloadInfo.url);
				if (started) {
					if (this.mainHandler != null)
						this.mainHandler.sendEmptyMessage(0);
					result = 0;
				}
			}
		}
		return result;
	}

	public void initialize() {
		restoreFromDb();
		registerMediaReceiver();
		this.storageMounted = isStorageMounted();
		this.lastStorageMounted = this.storageMounted;
	}

	public void onConnectivityChanged(Intent intent) {
		if ((!"android.net.conn.CONNECTIVITY_CHANGE".equals(intent
				.getAction())) || (!MainLogicController.isRunning))
			return;
		if (ignoreNextConnectivity) {
			ignoreNextConnectivity = false;// 初启第一次不自动恢复任务
			return;
		}
		this.delayHandler.removeMessages(67);
		Message message = Message.obtain();
		message.what = 67;
		this.delayHandler.sendMessageDelayed(message, 3500L);
	}

	public void addListener(Handler listener) {
		if (listener != null && !listeners.contains(listener))
			listeners.add(listener);
	}

	public void deleteTempFile(String url) {
		if ((url != null) && (url.length() != 0)
				&& (this.tempFilePaths.containsKey(url))) {
			String path = (String) this.tempFilePaths.remove(url);
			File file = new File(path);
			if (file.exists())
				file.delete();
		}
	}

	public void setStatus(String url, int status) {
		DownloadInfo downInfo = downloadListHelper
				.getInfo(url);
		if (downInfo != null && downInfo.status != status) {
			downloadListHelper.setStatus(url, status);
			if (status != 3)
				notifyStatusChanged(url, status);
		}
	}

	public void onProgress(String url, int downSize, int totalSize) {
		int curser = 0;
		if (resumeOffsets.containsKey(url)) {
			curser = ((Integer) resumeOffsets.get(url)).intValue();
		}
		downloadListHelper.setProgress(url, totalSize + curser, curser
				+ downSize);
		Iterator iterator = this.listeners.iterator();
		while (iterator.hasNext()) {
			Handler handler = (Handler) iterator.next();
			Message message = Message.obtain();
			message.what = 1100;
			message.arg1 = (curser + downSize);
			message.arg2 = (curser + totalSize);
			message.obj = url;
			handler.sendMessage(message);
		}
	}

	public void updateSpeed(String url, int downSize, long starttime,
			long endtime) {
		if (downSize > 0) {
			long period = endtime - starttime;
			long speed = downSize * 1000L / period;
			downloadListHelper.setSpeed(url, (int) speed);
		}
	}

	public void onFailed(String url, int errorCode,
			String errorMessage) {
		DownloadInfo downloadInfo = downloadListHelper
				.getInfo(url);
		this.downloadListHelper.setStatus(url, 4);
		this.requestIds.remove(url);
		notifyStatusChanged(url, 4);
		if (this.waitingWifiUrls.contains(url))
			this.waitingWifiUrls.remove(url);
		if (this.retryUrls.contains(url))
			this.retryUrls.remove(url);
		if (downloadInfo != null) {
			DownSoft downSoft = toDownSoft(downloadInfo, false);
			StaticsCtrl.statAddDownSoftStat(downSoft);
		}
	}

	public void setFileSize(String url, long size) {
		this.downloadListHelper.setFileSize(url, size);
	}

	public void enqueueWrite(String url, byte[] data,
			boolean stopped, boolean completed, boolean failed) {
		if (completed || ((data != null) && (data.length != 0))) {
			DownloadRequest downloadRequest = new DownloadRequest(this,
					url, data, stopped, completed, failed);
			this.taskQueue.add(downloadRequest);
			synchronized (this.queueLock) {
				this.queueLock.notify();
			}
		}
	}

	public boolean deleteDownload(DownloadInfo downloadInfo,
			boolean deleteFiles) {
		String url;
		boolean result = false;
		if (downloadInfo != null && downloadInfo.url != null
				&& downloadInfo.url.length() != 0) {
			url = downloadInfo.url;
			setStatus(url, 999);
			result = downloadListHelper.remove(url);
			resumeOffsets.remove(url);

			if (tempFilePaths.containsKey(url)) {
				String path = (String) tempFilePaths.remove(url);
				File file = new File(path);
				if (file.exists() && deleteFiles)
					file.delete();
			}

			if (apkFilePaths.containsKey(url)) {
				String path = (String) apkFilePaths.remove(url);
				File file = new File(path);
				if (file.exists() && deleteFiles)
					file.delete();
			}
			ApkCtrl.apkInstallCalAllUpdateSoft();
			StatusBarManager.getInstance().removeNotification(downloadInfo);
		}
		return result;
	}

	public void release() {
		unregisterMediaReceiver();
		if (workerThread != null) {
			running = false;
			synchronized (queueLock) {
				queueLock.notify();
			}
		}
		tempFilePaths.clear();
		apkFilePaths.clear();
		taskQueue.clear();
		requestIds.clear();
		resumeOffsets.clear();
		listeners.clear();
		waitingWifiUrls.clear();
		retryUrls.clear();
		instance = null;
		context = null;
		downloadListHelper = null;
		if (ringPlayer != null)
			ringPlayer.release();
	}

	public void removeListener(Handler listener) {
		if ((listener != null) && (this.listeners.contains(listener)))
			this.listeners.remove(listener);
	}

	public void pauseDownload(String url) {
		cancelTask(url, true);
	}

	public void setPendingCount(String url, int count) {
		this.pendingCounts.put(url, Integer.valueOf(count));
	}

	public void setDownloadedSize(String url, long size) {
		this.downloadListHelper.setDownloadedSize(url, size);
	}

	public boolean queueDownload(DownloadInfo downloadInfo) {
		boolean result = false;
		if (downloadInfo != null) {
			if (downloadListHelper.getInfo(downloadInfo.url) == null) {
				downloadInfo.status = 2;
				downloadListHelper.put(downloadInfo.url, downloadInfo);
				SqlAdapter.getInstance().insertDownloadInfo(downloadInfo);
				result = true;
			}
			notifyStatusChanged(downloadInfo.url, 2);
		}
		return result;
	}

	public int checkDownloadLimit(DownloadInfo downloadInfo) {
		int code = LIMIT_CAN_DOWNLOAD;
		if (FileUtils.getAvailableStorageSize() < downloadInfo.fileSize + (500L << 10)) {
			code = LIMIT_STORAGE_LOW_SIZE;
		} else if (DeviceInfo.isUsingWifi()) {
			code = LIMIT_CAN_DOWNLOAD;
		} else {
			boolean needWifi = DataManager.getInstance().getNetworkMode() == 3;
			if (needWifi) {
				code = LIMIT_NOT_WIFI;
			}

			else {
				int tmpLimitSize = DataManager.getInstance().getMobileSizeLimit();
				int fileSize = downloadInfo.fileSize / 1024 / 1024; // MB
				switch (tmpLimitSize) {
				case 2:
				case 5:
				case 10:
					if (fileSize >= tmpLimitSize)
						code = LIMIT_OVER_FLOW;
					else
						code = LIMIT_CAN_DOWNLOAD;
					break;
				case -1:
				default:
					code = LIMIT_CAN_DOWNLOAD;
					break;
				}
			}
		}
		return code;
	}

	public void pauseAllDownloads() {
		List taskList = this.downloadListHelper.getTaskList();
		for (int i = 0;; i++) {
			if (i >= taskList.size()) {
				return;
			}
			DownloadInfo downloadInfo = (DownloadInfo) taskList.get(i);
			if ((downloadInfo.status == 0) || (downloadInfo.status == 1))
				cancelTask(downloadInfo.url, true);
		}
	}

	public synchronized void removeDownloadTask(String url) {
		if ((url != null) && (url.length() != 0)) {
			if (this.requestIds.containsKey(url)) {
				int requestId = ((Integer) this.requestIds.remove(url))
						.intValue();
				if (requestId > -1)
					ProtocolCtrl.cancelRequestTask(requestId, false);
			}
			if (this.waitingWifiUrls.contains(url))
				this.waitingWifiUrls.remove(url);
			if (this.retryUrls.contains(url))
				this.retryUrls.remove(url);
			setStatus(url, 999);
			this.downloadListHelper.remove(url);
			if (this.tempFilePaths.containsKey(url)) {
				String path = (String) this.tempFilePaths.remove(url);
				if (path != null) {
					File file = new File(path);
					if (file.exists())
						file.delete();
				}
			}
			this.resumeOffsets.remove(url);
		}
	}

	public void setTotalSize(String url, long size) {
		this.downloadListHelper.setTotalSize(url, size);
	}

	public void resetInstalledTasks() {
		List allList = this.downloadListHelper.getAllList();
		for (int i = 0;; i++) {
			if (i >= allList.size()) {
				return;
			}
			DownloadInfo downloadInfo = (DownloadInfo) allList.get(i);
			if ((downloadInfo.status != 5)
					|| (ApkCtrl
							.apkInstallHasInstalledPackage(downloadInfo.packageName)))
				continue;
			this.downloadListHelper.setStatus(downloadInfo.url, 3);
		}
	}

	public void removePending(String url) {
		this.pendingCounts.remove(url);
	}

	public int getStatus(String url) {
		DownloadInfo downloadInfo = null;
		if ((url != null) && (url.length() > 0)) {
			downloadInfo = this.downloadListHelper.getInfo(url);
		}
		return downloadInfo != null ? downloadInfo.status
				: -1;
	}

	public int getStatusOf(String url) {
		int result = -1;
		if ((url != null) && (url.length() > 0)) {
			DownloadInfo downloadInfo = this.downloadListHelper
					.findInfo(url);

			if (downloadInfo != null) {
				result = downloadInfo.status;
			}
		}
		return result;
	}

	private boolean ignoreNextConnectivity = true;
	private HashMap urlSizes = new HashMap();
	HashMap pendingCounts = new HashMap();

}
