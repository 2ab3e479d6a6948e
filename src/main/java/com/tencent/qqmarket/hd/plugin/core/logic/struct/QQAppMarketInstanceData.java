/*
 * Keeps per-process device and user values: screen metrics from the window manager, a user id and
 * session id from preferences, and a user-agent string built from them. Construction needs the
 * application context to exist already. None of the fields are locked.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.struct;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.tencent.qqmarket.hd.plugin.core.constant.DeviceInfo;
import com.tencent.qqmarket.hd.plugin.core.global.QQMarketApplication;
import com.tencent.qqmarket.hd.plugin.core.logic.db.PerferenceDB;

public class QQAppMarketInstanceData {
	/** 用户唯一标识 */
	private int guid = 0;
	/** 会话ID */
	private String sessionId = "";
	/** 屏幕密度 DPI */
	private int densityDpi = 160;
	/** 屏幕宽度 */
	private int screenWidth = 0;
	/** 屏幕高度 */
	private int screenHeight = 0;
	/** 屏幕密度 */
	private float density = 0;
	/** HTTP REQ HEAD */
	private String userAgent = "";

	/**
	 * The metrics load first because getUserAgent reads them when it builds the string.
	 */
	public QQAppMarketInstanceData() {
		this.loadScreenMetrics();
		this.loadPreferences();
	}

	private void loadPreferences() {
		// When nothing is stored, guid defaults to 0 and the session id to "00".
		this.guid = PerferenceDB.getInt("N_GUID", 0);
		this.sessionId = PerferenceDB.getString("S_SID", "00");
	}

	public String getSessionId() {
		return this.sessionId;
	}

	public void setGuid(int guid) {
		// Writes to preferences only when the value changes, so repeated calls with the same guid
		// cost no storage write.
		if (this.guid != guid) {
			PerferenceDB.setInt("N_GUID", guid);
			this.guid = guid;
		}
	}

	public void setSessionId(String sid) {
		// Unlike setGuid, this does not write to preferences, so a new instance reloads the stored
		// S_SID value.
		if (!this.sessionId.equals(sid)) {
			this.sessionId = sid;
		}
	}

	public String getUserAgent() {
		// Built once and cached. Width and height are each divided by 16, so an 800x1280 screen
		// appends 50, then 80, then 00, giving 508000. A later loadScreenMetrics call does not
		// rebuild the string.
		if (this.userAgent.length() == 0) {
			// 组装HTTP REQ HEAD
			// QMHD_QQHD_B1/{版本号}&na_2/000000&ADR&
			// {屏幕宽度/16}{屏幕高度/16}00&{设备型号}&{imsi}&{pageNo}&
			// {手机操作系统版本号}&V3
			StringBuilder agent = new StringBuilder(100);
			agent.append("QMHD_QQHD_B1").append("/")
					.append(QQMarketApplication.VERSION_CODE())
					.append("&na_2/000000").append("&ADR&")
					.append(this.getScreenWidth() / 16)
					.append(this.getScreenHeight() / 16).append("00").append("&")
					.append(DeviceInfo.getModel()).append("&")
					.append("0") // IMSI
					.append("&0") // pageno
					.append("&").append(DeviceInfo.getSDKVersion())
					.append("&V3");
			this.userAgent = agent.toString();
		}
		return this.userAgent;
	}

	public int getGuid() {
		return guid;
	}

	/**
	 * Public, so it can be called again to refresh the screen fields after a display change.
	 */
	public void loadScreenMetrics() {
		final WindowManager windowManager = (WindowManager) QQMarketApplication
				.getAppContext().getSystemService(Context.WINDOW_SERVICE);
		final DisplayMetrics metrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(metrics);

		this.screenHeight = metrics.heightPixels;
		this.screenWidth = metrics.widthPixels;
		this.densityDpi = metrics.densityDpi;
		this.density = metrics.density;
	}

	public int getDensityDpi() {
		return densityDpi;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public float getDensity() {
		return density;
	}
}
