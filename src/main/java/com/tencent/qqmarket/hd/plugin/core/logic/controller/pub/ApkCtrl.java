/*
 * Routes the plugin's APK work through static calls to two singletons. ApkInstalledManager keeps
 * installed packages, the ignore list and updates. ApkDownloadManager and its downloadInfoManager
 * keep download records and their states. The install and removal broadcast handlers use both
 * managers: they take the package name from the intent, update installed and download state,
 * refresh the update notification, recount updates, and then send an empty message to each Handler
 * in boardcaseHandlers. Pause, cancel and start are static synchronized, so they share the ApkCtrl
 * class lock and never run at once.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.controller.pub;

import acs.Software;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;

import com.tencent.qqmarket.hd.plugin.core.logic.controller.ApkDownloadManager;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.ApkInstalledManager;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.DataManager;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.IconManager;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.MainLogicController;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.NetworkMonitor;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.StatusBarManager;
import com.tencent.qqmarket.hd.plugin.core.logic.db.SqlAdapter;
import com.tencent.qqmarket.hd.plugin.core.logic.download.FileHttpEngine;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.DownloadInfo;
import com.tencent.qqmarket.hd.plugin.core.net.http.HttpThreadPoolController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public final class ApkCtrl {
	/**
	 * Handlers added through regHandler; the broadcast loops cast each entry to Handler and send
	 * it MSG_packageInstall or MSG_packageunInstall.
	 */
	static ArrayList boardcaseHandlers = new ArrayList();

	/**
	 * Three overloads add to the ignore list: a Software object, a package name with version code
	 * and user id, or a whole list.
	 */
	public static void apkInstallAdd2IgnoreUpdateList(Software software) {
		ApkInstalledManager.getInstance().addIgnoreUpdate(software);
	}

	public static void apkInstallAdd2IgnoreUpdateList(String pkgName,
			int version, String userID) {
		ApkInstalledManager.getInstance().addIgnoreInfo(pkgName, version,
				userID);
	}

	public static void apkInstallAdd2IgnoreUpdateList(List updateList) {
		ApkInstalledManager.getInstance().addIgnoreUpdates(updateList);
	}

	public static void apkInstallAddApkFullInfo(String pkgName) {
		ApkInstalledManager.getInstance().addInstalledPackage(pkgName);
	}

	/**
	 * Recomputes the update count in ApkInstalledManager and returns it;
	 * apkInstallGetAllUpdateCount only reads the total without recomputing.
	 */
	public static int apkInstallCalAllUpdateSoft() {
		return ApkInstalledManager.getInstance().refreshUpdateCount();
	}

	public static int apkInstallGetAllUpdateCount() {
		return ApkInstalledManager.getInstance().getUpdateTotal();
	}

	public static List apkInstallGetAllUpdates() {
		return ApkInstalledManager.getInstance().getUpdateList();
	}

	public static Vector apkInstallGetApkInfoList() {
		return ApkInstalledManager.getInstance().getInstalledApps();
	}

	public static void apkInstallGetApkRequest(Handler handler) {
		ApkInstalledManager.getInstance().requestAppList(handler);
	}

	public static ArrayList apkInstallGetCheckUpdateData() {
		return ApkInstalledManager.getInstance().getUpdateInfos();
	}

	public static Map apkInstallGetIgnoreUpdateApps() {
		return ApkInstalledManager.getInstance().getIgnoreMap();
	}

	public static int apkInstallGetIgnoreUpdateCount() {
		return ApkInstalledManager.getInstance().getIgnoreCount();
	}

	public static int apkInstallGetTipsUpdateCount() {
		return ApkInstalledManager.getInstance().getPendingUpdateCount();
	}

	public static boolean apkInstallHasCheckLocalSoftUpdate() {
		return ApkInstalledManager.getInstance().isMarketLoaded();
	}

	public static boolean apkInstallHasInstalledPackage(String pkgName) {
		return ApkInstalledManager.getInstance().isInstalled(pkgName);
	}

	public static boolean apkInstallIsIgnoreUpdateApp(String pkgName,
			int versionCode) {
		return ApkInstalledManager.getInstance().isIgnored(pkgName, versionCode);
	}

	public static Software apkInstallIsSoftwareInServer(String pkgName) {
		return ApkInstalledManager.getInstance().getMarketSoftware(pkgName);
	}

	public static boolean apkInstallNeedUpdate(String pkgName) {
		return ApkInstalledManager.getInstance().containsUpdate(pkgName);
	}

	public static void apkInstallRefreshAppsFlag(String pkgName) {
		ApkInstalledManager.getInstance().refreshPackage(pkgName);
	}

	public static void apkInstallRemoveAllIgnoreApps() {
		ApkInstalledManager.getInstance().clearIgnoreList();
	}

	public static void apkInstallRemoveApkFullInfo(String pkgName) {
		ApkInstalledManager.getInstance().removePackage(pkgName);
	}

	public static void apkInstallRemoveIgnoreUpdateApp(String pkgName) {
		ApkInstalledManager.getInstance().removeIgnore(pkgName);
	}

	public static void apkInstallRemoveUpdateSoft(String pkgName) {
		ApkInstalledManager.getInstance().removeMarketSoftware(pkgName);
	}

	public static void apkInstallSetRefreshApkHandler(Handler handler) {
		ApkInstalledManager.getInstance().setListener(handler);
	}

	public static boolean dlApkAddDownloadInfo(DownloadInfo info) {
		return ApkDownloadManager.getInstance().addDownloadInfo(info);
	}

	public static int dlApkCanDownload(DownloadInfo info) {
		return ApkDownloadManager.getInstance().canDownload(info);
	}

	/**
	 * Pauses the transfer first and removes the record second, both under the class lock shared
	 * with pause and start.
	 */
	public static synchronized void dlApkCancelDownloadApk(String url) {
		ApkDownloadManager.getInstance().pauseDownload(url);
		ApkDownloadManager.getInstance().removeDownload(url);
	}

	public static List dlApkGetDownloadApk() {
		return ApkDownloadManager.getInstance().downloadInfoManager.getAll();
	}

	public static DownloadInfo dlApkGetDownloadInfoFromPakcageName(
			String pkgName) {
		return ApkDownloadManager.getInstance().downloadInfoManager
				.getByKey(pkgName);
	}

	public static DownloadInfo dlApkGetDownloadInfoFromUrl(String url) {
		return ApkDownloadManager.getInstance().downloadInfoManager
				.getById(url);
	}

	public static DownloadInfo dlApkGetDownloadedApkInfoFromUrl(String url) {
		return ApkDownloadManager.getInstance().downloadInfoManager
				.getFinished(url);
	}

	public static List dlApkGetDownloadedApkInfoList() {
		return ApkDownloadManager.getInstance().downloadInfoManager
				.getFinishedSorted();
	}

	public static List dlApkGetDownloadingApkInfoList() {
		return ApkDownloadManager.getInstance().downloadInfoManager
				.getPending();
	}

	public static void dlApkPauseAllDownloadingApk() {
		ApkDownloadManager.getInstance().pauseAll();
	}

	/**
	 * Writes state 2 for the URL before the transfer is paused, so the record's state is set by
	 * the time the pause runs.
	 */
	public static synchronized void dlApkPauseDownloadApk(String url) {
		ApkDownloadManager.getInstance().setDownloadState(url, 2);
		ApkDownloadManager.getInstance().pauseDownload(url);
	}

	public static void dlApkRefreshDownloadStatusBar() {
		ApkDownloadManager.getInstance().downloadInfoManager.resetCounts();
	}

	public static boolean dlApkRemoveDownloadInfo(DownloadInfo info) {
		return ApkDownloadManager.getInstance().removeDownloadInfo(info, true);
	}

	/**
	 * Returns the manager's int result unchanged; onMaxDownloadTaskCountChange calls this for each
	 * URL it has just paused.
	 */
	public static synchronized int dlApkStartDownloadApk(DownloadInfo info) {
		return ApkDownloadManager.getInstance().startDownload(info);
	}

	public static void dlApkUpdateDownloadInfoState(String url, int state) {
		ApkDownloadManager.getInstance().downloadInfoManager.setStatus(url,
				state);
	}

	/**
	 * The broadcast handlers use this package-name form, with 5 after an install and 3 after a
	 * removal that leaves the APK on disk.
	 */
	public static void dlApkUpdateDownloadInfoStateFromPackageName(
			String pkgName, int state) {
		ApkDownloadManager.getInstance().downloadInfoManager
				.setStatusByKey(pkgName, state);
	}

	public static void dlapkAddApkDownloadHandler(Handler handler) {
		ApkDownloadManager.getInstance().addHandler(handler);
	}

	public static int dlapkQueryDownloadState(String url) {
		return ApkDownloadManager.getInstance().queryState(url);
	}

	public static int dlapkQueryDownloadStateFromPkgName(String pkgName) {
		return ApkDownloadManager.getInstance().queryStateByPackageName(pkgName);
	}

	public static void dlapkRemoveApkDownloadHandler(Handler handler) {
		ApkDownloadManager.getInstance().removeHandler(handler);
	}

	public static void freshDownloadInfoState() {
		ApkDownloadManager.getInstance().refreshDownloadStates();
	}

	public static PackageInfo getPackageInfoFromLocalApps(String pkgName) {
		return ApkInstalledManager.getInstance().getPackageInfo2(pkgName);
	}

	public static void ignoreAllUpdateApps() {
		ApkInstalledManager.getInstance().refreshIgnoreList();
	}

	/**
	 * Stores both maps in ApkInstalledManager, then returns the update list read after that store.
	 */
	public static List onCheckUpdateCallback(Map Softwares, Map s) {
		ApkInstalledManager.getInstance().setMarketSoftware(Softwares, s);
		return ApkInstalledManager.getInstance().getUpdateList();
	}

	/**
	 * Lets HttpThreadPoolController apply the new limit, with 2 as its second argument, and gets
	 * back a list of URLs or null. All returned URLs are paused in one pass and only then
	 * restarted from their stored DownloadInfo. Example: a list [u1, u2] runs pause u1, pause u2,
	 * start u1, start u2. A null or empty list does nothing.
	 */
	public static void onMaxDownloadTaskCountChange(int maxDownloading) {
		ArrayList pausedTasks = HttpThreadPoolController.getInstance()
				.adjustMaxTaskCount(maxDownloading, 2);
		if ((pausedTasks != null) && (pausedTasks.size() > 0)) {
			for (int i = 0; i < pausedTasks.size(); i++) {
				ApkCtrl.dlApkPauseDownloadApk((String) pausedTasks.get(i));
			}
			for (int i = 0; i < pausedTasks.size(); i++) {
				ApkCtrl.dlApkStartDownloadApk(ApkCtrl
						.dlApkGetDownloadInfoFromUrl((String) pausedTasks.get(i)));
			}
		}
	}

	/**
	 * Forwards the new network type and APN to the file download engine first, then to
	 * IconManager.
	 */
	public static void onNetConnectTypeChanged(int net, String apn) {
		FileHttpEngine.getInstance(MainLogicController.filedonwloadListener)
				.applyNetworkProfile(net, apn);
		IconManager.getInstance().onNetConnectTypeChanged(net, apn);
	}

	public static void onNetworkChanged(Intent intent) {
		NetworkMonitor.getInstance().onNetworkChanged(intent);
		ApkDownloadManager.getInstance().onNetworkChanged(intent);
	}

	public static void onPackageInstallBroadcast(Context context, Intent intent) {
		// Keeps only the text after the last colon, so "package:com.example.app" yields
		// "com.example.app"; a null or empty string is passed on unchanged.
		String uriString = intent.getDataString();
		if ((uriString != null) && (uriString.length() > 0))
			uriString = uriString.substring(uriString.lastIndexOf(':') + 1);

		// Records the package as installed, then sets state 5 on the download record keyed by that
		// package name.
		ApkCtrl.apkInstallAddApkFullInfo(uriString);
		ApkCtrl.dlApkUpdateDownloadInfoStateFromPackageName(uriString, 5);

		int tipsCount = apkInstallGetTipsUpdateCount();
		// Runs only when setting D is on: a positive tips count updates the notification and zero
		// cancels it. The else belongs to the inner if.
		if (DataManager.getInstance().isSettingD())
			if (tipsCount > 0)
				StatusBarManager.getInstance()
						.onStateChange(tipsCount, true);
			else
				StatusBarManager.getInstance().cancelUpdateNotification();
		// If a download record exists for the package, its APK file is deleted when present and
		// the record is removed.
		DownloadInfo di = dlApkGetDownloadInfoFromPakcageName(uriString);
		if (di != null) {
			File file = new File(di.filePath);
			if (file.exists())
				file.delete();
			ApkCtrl.dlApkRemoveDownloadInfo(di);
		}

		ApkCtrl.apkInstallCalAllUpdateSoft();

		// Looks the record up again after the removal; the download notification is cancelled only
		// if a record is still found.
		di = dlApkGetDownloadInfoFromPakcageName(uriString);
		if (di != null)
			StatusBarManager.getInstance().cancelNotification(di);

		// Each registered Handler is told only after all the state above has been updated.
		for (Handler handler : (ArrayList<Handler>) boardcaseHandlers)
			handler.sendEmptyMessage(MSG_Constant.MSG_packageInstall);

		// Sends a check-update request for the current update data with a null handler and byte 1;
		// the returned int is not kept.
		ProtocolCtrl.sendCheckUpdate(null,
				apkInstallGetCheckUpdateData(), (byte) 1);
	}

	public static void onPackageRemoveBroadcast(Context context, Intent intent) {
		String uriString = intent.getDataString();
		if ((uriString != null) && (uriString.length() > 0))
			uriString = uriString.substring(uriString.lastIndexOf(':') + 1);

		// Drops the package from the installed info and from the market software before the tips
		// count is read.
		ApkCtrl.apkInstallRemoveApkFullInfo(uriString);
		ApkCtrl.apkInstallRemoveUpdateSoft(uriString);
		int tipsCount = apkInstallGetTipsUpdateCount();
		if (DataManager.getInstance().isSettingD())
			if (tipsCount > 0)
				StatusBarManager.getInstance()
						.onStateChange(tipsCount, true);
			else
				StatusBarManager.getInstance().cancelUpdateNotification();
		// The last download record comes from the database through SqlAdapter, not from
		// downloadInfoManager. If its APK file is still on disk, the record is kept with state 3;
		// otherwise the record is removed.
		DownloadInfo di = SqlAdapter.getInstance().findLastDownloadInfoByPackageName(uriString);
		if (di != null)
			if (new File(di.filePath).exists())
				ApkCtrl.dlApkUpdateDownloadInfoStateFromPackageName(uriString, 3);
			else
				ApkCtrl.dlApkRemoveDownloadInfo(di);

		ApkCtrl.apkInstallCalAllUpdateSoft();

		for (Handler handler : (ArrayList<Handler>) boardcaseHandlers)
			handler.sendEmptyMessage(MSG_Constant.MSG_packageunInstall);
	}

	/**
	 * The contains check keeps a Handler from being added twice, so it gets one message per
	 * broadcast.
	 */
	public static void regHandler(Handler Handler) {
		if (!boardcaseHandlers.contains(Handler))
			boardcaseHandlers.add(Handler);
	}

	/**
	 * Starts or resumes a file download directly on FileHttpEngine with the given style, without
	 * going through ApkDownloadManager.
	 */
	public static int sendDownloadApk(String url, int style) {
		return FileHttpEngine.getInstance(
				MainLogicController.filedonwloadListener).startResumeDownload(
				url, style);
	}

	public static void unRegHandler(Handler Handler) {
		boardcaseHandlers.remove(Handler);
	}

	public void noop() {
	}
}
