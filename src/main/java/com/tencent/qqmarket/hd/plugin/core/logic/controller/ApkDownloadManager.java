/*
 * Manages APK downloads as a lazily created singleton whose state is keyed by download URL.
 * startDownload sends a network request through ApkCtrl and starts a single worker thread.
 * handleData queues each incoming chunk under queueLock for that thread. onDataReceived appends
 * chunks to a .tmp file, and on completion renames it to .apk, records the status, plays a sound
 * and sends a report. Five URL-keyed maps and two vectors track the tasks: temp and apk paths,
 * request ids, resume offsets, and the waiting and retry lists. Status changes and progress go as
 * Messages to every registered Handler; init must follow getInstance, and release ends the
 * instance.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.controller;

import acs.DownSoft;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.Signature;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.pad.qq.R;
import com.tencent.padqq.utils.MD5;
import com.tencent.qqmarket.hd.plugin.core.constant.DeviceInfo;
import com.tencent.qqmarket.hd.plugin.core.global.QQMarketApplication;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.ApkCtrl;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.MSG_Constant;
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
	/**
	 * Result codes of canDownload, checked in this order: storage first, then Wi-Fi, then the
	 * mobile size limit.
	 */
	public static final int LIMIT_CAN_DOWNLOAD = 0;
	public static final int LIMIT_NOT_WIFI = 1;
	public static final int LIMIT_OVER_FLOW = 2;
	public static final int LIMIT_STORAGE_LOW_SIZE = 3;
	private static final int OVER_TIME = 180000;
	private static final String TAG = "ApkManager";
	private static ApkDownloadManager instance = null;
	/**
	 * Set in the constructor and again by every createTempFile; getFileNameFromUrl prefixes it, so
	 * an .apk path uses the latest value.
	 */
	private static String APK_DOWNLOAD_PATHPATH = "";
	private Context context = null;
	// 正在下载的任务列表 url->file
	private Map tempFilePaths = new ConcurrentHashMap();
	// 已完成的下载任务 url->file
	private Map apkFilePaths = new ConcurrentHashMap();
	// 下载任务队列 DownloadRequest
	Vector requestQueue = new Vector();
	// url->networkTaskId
	private Map requestIds = new ConcurrentHashMap();
	// url->startSize
	private Map resumeOffsets = new ConcurrentHashMap();
	/**
	 * handleData notifies this lock after queueing a chunk, and release notifies it after clearing
	 * queueRunning so the waiting worker can wake up.
	 */
	Object queueLock = new Object();
	boolean queueRunning = true;
	// Handler<DownloadInfo>
	private Vector listeners = new Vector();
	public DownloadlistHelper downloadInfoManager = null;
	// url
	private Vector waitingWifiUrls = new Vector();
	// url
	private Vector retryUrls = new Vector();
	/**
	 * waitStartTime is stamped when cancelTask adds a URL to waitingWifiUrls; lastUpdateTime is
	 * stamped for every chunk onDataReceived gets past its write step.
	 */
	long waitStartTime = 0L;
	long lastUpdateTime = 0L;
	private Thread workerThread = null;
	private Object threadLock = new Object();
	private AudioManager audioManager = null;
	private boolean initialized = false;
	Vector networkCheckTimes = new Vector(10);
	private Runnable workerTask = new DownloadQueueWorker(this);
	private Handler mainHandler = null;

	/**
	 * Runs on the main looper and receives message 67, which onNetworkChanged posts after a delay.
	 */
	private Handler delayHandler = new NetworkCheckHandler(this,
			Looper.getMainLooper());
	/**
	 * These hold the same values as the literals 67 and 3500 used in onNetworkChanged.
	 */
	private static final int MSG_resumeDownloadTask = 67;

	private static final int MSG_DELAY_TIME = 3500;
	/**
	 * init sets both flags from isStorageMounted, and both start true; startDownload(DownloadInfo)
	 * refuses to start only when they differ and lastStorageMounted is false.
	 */
	boolean lastStorageMounted = true;
	private boolean storageMounted = true;
	private final BroadcastReceiver mediaReceiver = new MediaMountReceiver(this);
	private MediaPlayer ringPlayer;

	/**
	 * Needs QQMarketApplication's context to exist already, because the download directory, the
	 * finish sound and the AudioManager all come from it.
	 */
	private ApkDownloadManager() {
		context = QQMarketApplication.getAppContext();
		downloadInfoManager = new DownloadlistHelper(context);
		APK_DOWNLOAD_PATHPATH = getApkDownloadPath();
		ringPlayer = MediaPlayer.create(this.context, R.raw.task_finish);
		audioManager = ((AudioManager) this.context
				.getSystemService(Context.AUDIO_SERVICE));
	}

	/**
	 * Drops the URL's request id, then acts on ProtocolCtrl's cancel result. On 2, the URL joins
	 * waitingWifiUrls if markWaiting is set. On 0 or 1, status 2 is written and broadcast. A
	 * stored id below zero is only removed. A URL with no request but a temp file gets status 2
	 * directly.
	 */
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
						this.downloadInfoManager
								.setStatus(url, 2);
						notifyStatusChanged(url, 2);
					}
				}
			} else if (this.tempFilePaths.containsKey(url)) {
				downloadInfoManager.setStatus(
						url, 2);
				notifyStatusChanged(url, 2);
			}
		}
	}

	/**
	 * Restarts every pending task whose status is 4, 2 or 0. A non-empty map can exclude tasks by
	 * name: a value of 2 skips the task, and a missing or other value keeps it.
	 */
	private void resumeTasks(HashMap mapNeedResume) {
		List allTask = this.downloadInfoManager.getPending();
		for (int i = 0; i < allTask.size(); i++) {
			DownloadInfo resumeDownInfo = (DownloadInfo) allTask.get(i);
			boolean needResume = true;
			if ((mapNeedResume != null) && (mapNeedResume.size() != 0)) {
				Integer stateResumeCode = (Integer) mapNeedResume
						.get(resumeDownInfo.name);
				if (stateResumeCode == null) {
					needResume = true;
				} else if ((stateResumeCode != null)
						&& (stateResumeCode.intValue() == 2)) {
					needResume = false;
				}
			}
			if ((!needResume)
					|| ((resumeDownInfo.versionCode != 4)
							&& (resumeDownInfo.versionCode != 2) && (resumeDownInfo.versionCode != 0)))
				continue;
			// The URL must leave both lists first; otherwise startDownload(String) would see it in
			// waitingWifiUrls and only mark it for retry instead of sending a request.
			if (waitingWifiUrls.contains(resumeDownInfo.name)) {
				waitingWifiUrls.remove(resumeDownInfo.name);
			}
			if (retryUrls.contains(resumeDownInfo.name)) {
				retryUrls.remove(resumeDownInfo.name);
			}
			startDownload(resumeDownInfo);
		}
	}

	// lets NetworkCheckHandler reach the private resumeTasks
	static void resumeTasksOf(ApkDownloadManager manager, HashMap mapNeedResume) {
		manager.resumeTasks(mapNeedResume);
	}

	/**
	 * Builds a report record from the task. On success downSize is subPosition, otherwise
	 * sourcePosition. avgSpeed is 1000 × subPosition / resultCode; for example, 2,000,000 over
	 * 4000 gives 500,000. It stays at its default when resultCode is 0. maxSpeed takes sourceType,
	 * or avgSpeed when sourceType is 0.
	 */
	private DownSoft toDownSoft(DownloadInfo downloadInfo,
			boolean succeeded) {
		DownSoft downSoft = new DownSoft();
		downSoft.softId = downloadInfo.errorCode;
		downSoft.fileId = downloadInfo.retryCount;
		downSoft.productId = downloadInfo.progress;
		downSoft.success = ((byte) (succeeded ? 1 : 0));
		downSoft.count = 1;
		downSoft.sourceId = downloadInfo.pageNo.ordinal();
		downSoft.downSize = succeeded ? downloadInfo.subPosition
				: downloadInfo.sourcePosition;
		downSoft.networkType = MainLogicController
				.networkGetNetworkJceType();
		downSoft.extraInfo = downloadInfo.extra;
		downSoft.channelId = downloadInfo.flag;
		downSoft.usedTime = downloadInfo.resultCode;
		downSoft.startTime = downloadInfo.startTime;
		downSoft.endTime = downloadInfo.endTime;
		if (downloadInfo.resultCode > 0L)
			downSoft.avgSpeed = ((int) (1000L * downloadInfo.subPosition / downloadInfo.resultCode));
		downSoft.maxSpeed = downloadInfo.sourceType == 0 ? downSoft.avgSpeed
				: downloadInfo.sourceType;
		return downSoft;
	}

	/**
	 * Processes one queued chunk. A chunk with no data is ignored unless completed is set. The
	 * URL's temp file is looked up or created, and the data is appended. The stopped, failed or
	 * completed flag then decides the final state, and they are checked in that order.
	 */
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
			// createTempFile deletes any existing file at that path, so a task that reaches here
			// with no mapping starts from an empty file.
			tempPath = createTempFile(url);
			this.tempFilePaths.put(url, tempPath);
			if (!completed && !stopped && !failed) {
				this.downloadInfoManager.updateStatusAndPath(url, tempPath, 1);
			}
		}
		DownloadInfo downInfo = this.downloadInfoManager.getById(url);
		if (downInfo == null)
			return;
		if ((completed == false) && (stopped == false)
				&& (failed == false) && (downInfo.versionCode != 1)) {
			this.downloadInfoManager.updateStatusAndPath(url, tempPath, 1);
		}
		if ((data != null) && (data.length > 0)) {
			boolean writeFailed = false;
			FileOutputStream outputStream = null;
			try {
				File tempFile = new File(tempPath);
				// The stream is opened in append mode, so chunks accumulate and a resumed request
				// continues after the bytes already on disk.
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
			// If the write fails, the request is cancelled without marking the task as waiting,
			// and the chunk's flags are not processed.
			if (writeFailed) {
				cancelTask(url, false);
				return;
			}
		}
		this.waitingWifiUrls.remove(url);
		this.lastUpdateTime = System.currentTimeMillis();
		// On a stop, the task gets status 2. If startDownload was called while the URL was
		// waiting, the URL sits in retryUrls, and it is restarted now that the old request has
		// ended.
		if (stopped) {
			File tempFile = new File(tempPath);
			long tempLength = tempFile.length();
			if (tempLength != downInfo.subPosition) {
			}
			this.downloadInfoManager.setStatus(url, 2);
			notifyStatusChanged(url, 2);
			if (this.retryUrls.contains(url)) {
				this.retryUrls.remove(url);
				startDownload(url);
			}
		} else if (failed) {
			if (downInfo.versionCode != 4) {
				this.downloadInfoManager.setStatus(url, 4);
				notifyStatusChanged(url, 4);
			}
		} else if (completed) {
			File tempFile = new File(tempPath);
			long tempLength = tempFile.length();
			// A file length different from subPosition means the body is incomplete. Dropping the
			// request id lets startDownload resume from the file length. For example, with
			// 10,000,000 expected and 9,500,000 on disk, it sends offset 9,500,000 and stores that
			// in resumeOffsets.
			if (tempLength != downInfo.subPosition) {
				this.requestIds.remove(url);
				startDownload(url);
			} else {
				String apkPath = getFileNameFromUrl(url);
				File apkFile = new File(apkPath);
				// The old .apk is deleted first because File.renameTo can fail when the target
				// exists. A failed rename is tried once more after a second, and a second failure
				// broadcasts status 4 and leaves the .tmp mapping in place.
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
				// The URL moves from the temp map to the apk map, and its request id, resume
				// offset and pending count are cleared.
				this.tempFilePaths.remove(url);
				this.apkFilePaths.put(url, apkPath);
				this.requestIds.remove(url);
				this.resumeOffsets.remove(url);
				removePending(url);
				downInfo = this.downloadInfoManager.updateStatusAndPath(url, apkPath, 3);
				notifyStatusChanged(url, 3);
				// The sound plays only when the setting is on, the player is idle and the ringer
				// is in normal mode.
				if (DataManager.getInstance().isFinishSoundEnabled()) {
					if ((ringPlayer != null) && (ringPlayer.isPlaying() == false)) {
						int ringerMode = audioManager.getRingerMode();
						if ((ringerMode != AudioManager.RINGER_MODE_SILENT)
								&& (ringerMode != AudioManager.RINGER_MODE_VIBRATE)) {
							ringPlayer.start();
						}
					}
				}
				// A signature hash is stored only for a task with no appId whose package is
				// already installed. The hash is the MD5 of the first signature's char string,
				// saved as extra info.
				if ((downInfo != null)
						&& ((downInfo.appId == null) || (downInfo.appId
								.length() == 0))
						&& (ApkCtrl.getPackageInfoFromLocalApps(downInfo.url) != null)) {
					Signature[] sig = ApkFileParser.getSignaure(apkPath);
					if ((sig != null) && (sig.length != 0)) {
						String sigStr = MD5.toMD5(sig[0].toCharsString());
						this.downloadInfoManager.setExtraInfo(url, sigStr);
					}
				}
				downInfo = this.downloadInfoManager.updateStatusAndPath(url,
						apkPath, 3);
				notifyStatusChanged(url, 3);
				if ((DataManager.getInstance().isFinishSoundEnabled())
						&& (ringPlayer != null) && (ringPlayer.isPlaying() == false)) {
					int ringerMode = audioManager.getRingerMode();
					if ((ringerMode != AudioManager.RINGER_MODE_SILENT)
							&& (ringerMode != AudioManager.RINGER_MODE_VIBRATE)) {
						ringPlayer.start();
					}
				}
				if (downInfo != null) {
					if (downInfo.pageNo == PageNo.B4_Advert_ID)
						;
					// Sends the success report for this one task, using the page number and tag
					// held on the task.
					DownSoft downSoft = toDownSoft(downInfo, true);
					ArrayList reportList = new ArrayList();
					reportList.add(downSoft);
					ProtocolCtrl.sendReportDownSoft(null,
							reportList, downInfo.pageNo,
							downInfo.tag);
				}
			}
		}
	}

	/**
	 * Finds the path to show: the temp path first, then the apk path, otherwise an empty string.
	 * The path is written onto the task's DownloadInfo, the status is stored if it differs, and
	 * that same object goes as the Message obj to every listener.
	 */
	private void notifyStatusChanged(String url, int status) {
		if ((url == null) || (url.length() == 0))
			return;
		DownloadInfo downloadInfo = this.downloadInfoManager
				.getById(url);
		if (downloadInfo == null)
			return;
		String path = (String) this.tempFilePaths.get(url);
		if ((path == null) || (path.length() == 0))
			path = (String) this.apkFilePaths.get(url);
		if (path == null)
			path = "";
		downloadInfo.filePath = path;
		if (downloadInfo.versionCode != status)
			this.downloadInfoManager.setStatus(url, status);
		Iterator iterator = this.listeners.iterator();
		while (iterator.hasNext()) {
			Handler handler = (Handler) iterator.next();
			Message message = Message.obtain();
			message.what = MSG_Constant.MSG_DOWNLOAD_STATE_CHANGE;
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

	/**
	 * Rebuilds the in-memory list from the database. A task whose file is gone gets status 999 and
	 * is left out. A .tmp file goes into tempFilePaths, and an .apk file with status 3 goes into
	 * apkFilePaths. Tasks with no path are added as they are.
	 */
	private void restoreFromDb() {
				DownloadInfo[] tasks = SqlAdapter.getInstance().getAllDownloadInfos();
		downloadInfoManager.clear();
		if (tasks != null && tasks.length > 0) {
			for (DownloadInfo downloadInfo : tasks) {
				if (downloadInfo.filePath != null
						&& downloadInfo.filePath.length() > 0) {
					File file = new File(downloadInfo.filePath);
					if (!file.exists()) {
						downloadInfo.versionCode = 999;
						continue;
					}
					if (downloadInfo.filePath.endsWith(".tmp")) {
						tempFilePaths.put(downloadInfo.name,
								downloadInfo.filePath);
					} else if (downloadInfo.filePath.endsWith(".apk")
							&& downloadInfo.versionCode == 3) {
						apkFilePaths.put(downloadInfo.name, downloadInfo.filePath);
					}
				}
				downloadInfoManager.add(downloadInfo.name, downloadInfo);
			}
		}
		// Tasks are restarted only when auto-resume is on and getSettingI returns 1; then every
		// task in status 2, 1 or 0 is started.
		if (!DataManager.getInstance().isAutoResumeEnabled()
				|| DataManager.getInstance().getSettingI() != 1) {
		} else { // 自动下载
			List<DownloadInfo> tempList = new ArrayList<DownloadInfo>();
			DownloadInfo downloadInfo = null;
			for (Object object : downloadInfoManager.getAll()) {
				downloadInfo = (DownloadInfo) object;
				if (downloadInfo.versionCode == 2 || downloadInfo.versionCode == 1
						|| downloadInfo.versionCode == 0) {
					tempList.add(downloadInfo);
				}
			}
			for (DownloadInfo downInfo : tempList) {
				startDownload(downInfo);
			}
		}
	}

	/**
	 * The "file" data scheme is needed because media intents carry file: URIs, and a filter
	 * without a scheme does not match them.
	 */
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

	/**
	 * Refreshes the download directory, then replaces any existing .tmp file for the URL with an
	 * empty one. If createNewFile throws, the path is still returned, and the later append stream
	 * creates the file.
	 */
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

	/**
	 * Creates the directory under the store path whenever it is missing, so callers can write into
	 * the result at once.
	 */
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

	/**
	 * The instance is created lazily without locking; after release clears it, the next call
	 * builds a fresh one.
	 */
	public static ApkDownloadManager getInstance() {
		if (instance == null)
			instance = new ApkDownloadManager();
		return instance;
	}

	private boolean isStorageMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState());
	}

	/**
	 * Returns true when a request is sent or when the URL is waiting and gets marked for retry.
	 * Returns false for an empty URL, for a temp file that already has a live request, or for an
	 * already downloaded APK, which also shows a toast.
	 */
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
					// The offset is the number of bytes already in the .tmp file, so the new
					// request resumes there; a new file keeps -1.
					offset = (int) new File(path).length();
				} else {
					if (apkFilePaths.containsKey(url)) {
						QQMarketApplication.showToast(R.string.market_apk_downloaded);
						result = false;// 告诉调用者出错了
						return result;
					}

					path = createTempFile(url);
					tempFilePaths.put(url, path);
				}

				// Status 0 is stored and broadcast before the request is sent. A positive offset
				// is kept so onProgress can add it back to the request's relative counts.
				if (!requestIds.containsKey(url)) {
					downloadInfoManager.updateStatusAndPath(url, path, 0);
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

	/**
	 * Returns 0 when startDownload(String) succeeds and 3 otherwise. Any task not yet known is
	 * first added to the list and inserted into the database, even when the start is then refused.
	 */
	public synchronized int startDownload(DownloadInfo downloadInfo) {
		int result = 3;

		if (downloadInfo != null) {
			if (downloadInfoManager.getById(downloadInfo.name) == null)
			{
				downloadInfoManager.add(downloadInfo.name, downloadInfo);
				SqlAdapter.getInstance().insertDownloadInfo(downloadInfo);
			}
			if ((this.storageMounted != this.lastStorageMounted)
					&& (!this.lastStorageMounted)) {
				QQMarketApplication.showToast(R.string.market_sdcard_unavailable);
			} else {
				boolean started = startDownload(downloadInfo.name);
				if (started) {
					if (this.mainHandler != null)
						this.mainHandler.sendEmptyMessage(0);
					result = 0;
				}
			}
		}
		return result;
	}

	/**
	 * Restoring runs before the storage flags are read; while restoring, both flags still hold
	 * their initial true, so auto-resumed tasks pass the storage check.
	 */
	public void init() {
		restoreFromDb();
		registerMediaReceiver();
		this.storageMounted = isStorageMounted();
		this.lastStorageMounted = this.storageMounted;
	}

	/**
	 * Debounces connectivity broadcasts: each one removes any queued message 67 and posts a new
	 * one 3.5 s later, so a burst of changes produces a single message. The first broadcast after
	 * creation is dropped.
	 */
	public void onNetworkChanged(Intent intent) {
		if ((!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent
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

	public void addHandler(Handler listener) {
		if (listener != null && !listeners.contains(listener))
			listeners.add(listener);
	}

	/**
	 * Only forgets the temp mapping and deletes the .tmp file; the stored status and any request
	 * id are left as they are.
	 */
	public void onCancel(String url) {
		if ((url != null) && (url.length() != 0)
				&& (this.tempFilePaths.containsKey(url))) {
			String path = (String) this.tempFilePaths.remove(url);
			File file = new File(path);
			if (file.exists())
				file.delete();
		}
	}

	/**
	 * Does nothing for an unknown URL or an unchanged status.
	 */
	public void setDownloadState(String url, int status) {
		DownloadInfo downInfo = downloadInfoManager
				.getById(url);
		// 3 (downloaded) is left to onDataReceived, which sets it once the apk is written and renamed;
		// the HTTP engine reports it before that, while the file is still the .tmp.
		if (downInfo != null && downInfo.versionCode != status && status != 3) {
			downloadInfoManager.setStatus(url, status);
			notifyStatusChanged(url, status);
		}
	}

	/**
	 * Progress from a resumed request counts from its offset, so the offset is added to both
	 * values. For example, offset 4,000,000 with 1,000,000 received of 6,000,000 becomes 5,000,000
	 * of 10,000,000, sent as arg1 and arg2 with the URL as obj.
	 */
	public void onProgress(String url, int downSize, int totalSize) {
		int curser = 0;
		if (resumeOffsets.containsKey(url)) {
			curser = ((Integer) resumeOffsets.get(url)).intValue();
		}
		downloadInfoManager.setProgress(url, totalSize + curser, curser
				+ downSize);
		Iterator iterator = this.listeners.iterator();
		while (iterator.hasNext()) {
			Handler handler = (Handler) iterator.next();
			Message message = Message.obtain();
			message.what = MSG_Constant.MSG_UPDATE_PROGRESS;
			message.arg1 = (curser + downSize);
			message.arg2 = (curser + totalSize);
			message.obj = url;
			handler.sendMessage(message);
		}
	}

	public void onChunkSaved(String url, int downSize, long starttime,
			long endtime) {
		// A chunk read within one millisecond (a fast link, a busy machine) has no speed to divide
		// by; it must not throw, or the download fails at 100% before its last data is saved.
		if ((downSize > 0) && (endtime > starttime)) {
			long period = endtime - starttime;
			// Speed is in bytes per second; for example, 64,000 bytes in 50 ms gives 1,280,000,
			// which is stored with setMaxProgress.
			long speed = downSize * 1000L / period;
			downloadInfoManager.setMaxProgress(url, (int) speed);
		}
	}

	/**
	 * Marks the task with status 4, drops its request id and clears both waiting lists, so a later
	 * start sends a fresh request. If the task is known, a failure stat is recorded.
	 */
	public void onError(String url, int errorCode,
			String errorMessage) {
		DownloadInfo downloadInfo = downloadInfoManager
				.getById(url);
		this.downloadInfoManager.setStatus(url, 4);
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

	/**
	 * Passes the size to setStartTime as given.
	 */
	public void onEndTime(String url, long size) {
		this.downloadInfoManager.setStartTime(url, size);
	}

	/**
	 * Chunks without data are dropped unless they complete the download. The request is queued
	 * before the notify, so the woken worker finds it in the Vector.
	 */
	public void handleData(String url, byte[] data,
			boolean stopped, boolean completed, boolean failed) {
		if (completed || ((data != null) && (data.length != 0))) {
			DownloadRequest downloadRequest = new DownloadRequest(this,
					url, data, stopped, completed, failed);
			this.requestQueue.add(downloadRequest);
			synchronized (this.queueLock) {
				this.queueLock.notify();
			}
		}
	}

	/**
	 * Broadcasts status 999 before removing the entry, so listeners can still find it. Map entries
	 * are always cleared, but files are deleted only when deleteFiles is set; then the update list
	 * is recounted and the task's notification is cancelled.
	 */
	public boolean removeDownloadInfo(DownloadInfo downloadInfo,
			boolean deleteFiles) {
		String url;
		boolean result = false;
		if (downloadInfo != null && downloadInfo.name != null
				&& downloadInfo.name.length() != 0) {
			url = downloadInfo.name;
			setDownloadState(url, 999);
			result = downloadInfoManager.remove(url);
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
			StatusBarManager.getInstance().cancelNotification(downloadInfo);
		}
		return result;
	}

	/**
	 * Clearing queueRunning and then notifying the lock lets a worker waiting on it wake up. The
	 * maps and lists are emptied and the singleton is cleared, so the next getInstance starts
	 * over.
	 */
	public void release() {
		unregisterMediaReceiver();
		if (workerThread != null) {
			queueRunning = false;
			synchronized (queueLock) {
				queueLock.notify();
			}
		}
		tempFilePaths.clear();
		apkFilePaths.clear();
		requestQueue.clear();
		requestIds.clear();
		resumeOffsets.clear();
		listeners.clear();
		waitingWifiUrls.clear();
		retryUrls.clear();
		instance = null;
		context = null;
		downloadInfoManager = null;
		if (ringPlayer != null)
			ringPlayer.release();
	}

	public void removeHandler(Handler listener) {
		if ((listener != null) && (this.listeners.contains(listener)))
			this.listeners.remove(listener);
	}

	/**
	 * Uses markWaiting true, so a cancel that returns 2 puts the URL into waitingWifiUrls.
	 */
	public void pauseDownload(String url) {
		cancelTask(url, true);
	}

	/**
	 * pendingCounts is keyed by URL, and its entry is removed when onDataReceived finishes a
	 * download.
	 */
	public void setPendingCount(String url, int count) {
		this.pendingCounts.put(url, Integer.valueOf(count));
	}

	public void onElapsed(String url, long size) {
		this.downloadInfoManager.addProgress(url, size);
	}

	/**
	 * Adds a new task with status 2 without starting it. The closing notify also sets status 2 on
	 * an existing task whose status differs, because notifyStatusChanged stores any differing
	 * status.
	 */
	public boolean addDownloadInfo(DownloadInfo downloadInfo) {
		boolean result = false;
		if (downloadInfo != null) {
			if (downloadInfoManager.getById(downloadInfo.name) == null) {
				downloadInfo.versionCode = 2;
				downloadInfoManager.add(downloadInfo.name, downloadInfo);
				SqlAdapter.getInstance().insertDownloadInfo(downloadInfo);
				result = true;
			}
			notifyStatusChanged(downloadInfo.name, 2);
		}
		return result;
	}

	/**
	 * downloadInfo must not be null. Free storage must exceed subPosition plus 512,000 bytes. Off
	 * Wi-Fi, setting 3 blocks the download. A limit of 2, 5 or 10 is compared with the size in
	 * whole megabytes: 7,340,032 bytes is 7 MB, so it is over a 5 MB limit but under a 10 MB one.
	 */
	public int canDownload(DownloadInfo downloadInfo) {
		int code = LIMIT_CAN_DOWNLOAD;
		if (FileUtils.getAvailableStorageSize() < downloadInfo.subPosition + (500L << 10)) {
			code = LIMIT_STORAGE_LOW_SIZE;
		} else if (DeviceInfo.isUsingWifi()) {
			code = LIMIT_CAN_DOWNLOAD;
		} else {
			boolean needWifi = DataManager.getInstance().getSettingI() == 3;
			if (needWifi) {
				code = LIMIT_NOT_WIFI;
			}

			else {
				int tmpLimitSize = DataManager.getInstance().getMobileSizeLimit();
				int fileSize = downloadInfo.subPosition / 1024 / 1024; // MB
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

	/**
	 * Only tasks in status 0 or 1 are cancelled, and each is marked as waiting when the cancel
	 * returns 2.
	 */
	public void pauseAll() {
		List taskList = this.downloadInfoManager.getPending();
		for (int i = 0;; i++) {
			if (i >= taskList.size()) {
				return;
			}
			DownloadInfo downloadInfo = (DownloadInfo) taskList.get(i);
			if ((downloadInfo.versionCode == 0) || (downloadInfo.versionCode == 1))
				cancelTask(downloadInfo.name, true);
		}
	}

	/**
	 * Unlike removeDownloadInfo, this cancels the live request and always deletes the .tmp file.
	 * It broadcasts status 999 before removing the entry. Any apkFilePaths entry and its file are
	 * not touched.
	 */
	public synchronized void removeDownload(String url) {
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
			setDownloadState(url, 999);
			this.downloadInfoManager.remove(url);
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

	public void onStartTime(String url, long size) {
		this.downloadInfoManager.setTotalSize(url, size);
	}

	/**
	 * Tasks in status 5 whose package is no longer installed are set back to 3. Only the stored
	 * status changes; no listener is notified.
	 */
	public void refreshDownloadStates() {
		List allList = this.downloadInfoManager.getAll();
		for (int i = 0;; i++) {
			if (i >= allList.size()) {
				return;
			}
			DownloadInfo downloadInfo = (DownloadInfo) allList.get(i);
			if ((downloadInfo.versionCode != 5)
					|| (ApkCtrl
							.apkInstallHasInstalledPackage(downloadInfo.url)))
				continue;
			this.downloadInfoManager.setStatus(downloadInfo.name, 3);
		}
	}

	public void removePending(String url) {
		this.pendingCounts.remove(url);
	}

	/**
	 * Returns -1 for an empty or unknown URL, otherwise the stored status.
	 */
	public int queryState(String url) {
		DownloadInfo downloadInfo = null;
		if ((url != null) && (url.length() > 0)) {
			downloadInfo = this.downloadInfoManager.getById(url);
		}
		return downloadInfo != null ? downloadInfo.versionCode
				: -1;
	}

	/**
	 * Looks the task up with getByKey rather than getById, and returns -1 when nothing matches.
	 */
	public int queryStateByPackageName(String url) {
		int result = -1;
		if ((url != null) && (url.length() > 0)) {
			DownloadInfo downloadInfo = this.downloadInfoManager
					.getByKey(url);

			if (downloadInfo != null) {
				result = downloadInfo.versionCode;
			}
		}
		return result;
	}

	/**
	 * Starts true, so onNetworkChanged skips the first connectivity broadcast each instance
	 * receives.
	 */
	private boolean ignoreNextConnectivity = true;
	private HashMap urlSizes = new HashMap();
	HashMap pendingCounts = new HashMap();

}
