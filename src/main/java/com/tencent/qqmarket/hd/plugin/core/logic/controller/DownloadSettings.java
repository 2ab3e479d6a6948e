/*
 * Keeps the download options in memory and syncs them with the private SharedPreferences file
 * "QQ_APP_MARKET_PAD". The constructor sets in-memory defaults and creates two listeners bound to
 * this object. SettingsCheckedListener writes a toggled option and then calls loadFromPrefs, while
 * SettingsPrefListener refreshes most fields whenever any preference changes. resetToDefaults
 * writes to the file only, so the fields keep their old values until loadFromPrefs runs.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.tencent.qqmarket.hd.plugin.core.global.QQMarketApplication;

class DownloadSettings {

	final DataManager dataManager;
	
	/*
	 * 下载后3个选项
	 */
	boolean autoStart = false; // 下载下一个apk
	boolean autoDelete = false; // 删除安装包
	boolean installAuto = false; // 安装apk包
	
    int saveDataMode = 1;
	
	/*
	 * 应用更新选项
	 */
	boolean updateWarn = false; // 提示有更新
	
	boolean soundAuto = false;
	
	/*
	 * 下载任务最大线程数
	 */
	int maxThreadCount = 2; // 下载任务最大线程数
	/**
	 * Thread count last acted upon; SettingsPrefListener compares it with maxThreadCount to detect
	 * a change.
	 */
	int lastThreadCount;
	
	int maxDownloadSize = -1;
	
	android.widget.CompoundButton.OnCheckedChangeListener checkedListener;
	android.content.SharedPreferences.OnSharedPreferenceChangeListener prefListener;
	
	DownloadSettings(DataManager manager) {
		this.dataManager = manager;
		
		autoStart = false;
		autoDelete = false;
		updateWarn = false;
		maxThreadCount = 2;
		maxDownloadSize = -1;
		soundAuto = false;
		installAuto = false;
		saveDataMode = 1;
		lastThreadCount = maxThreadCount;
		
		checkedListener = new SettingsCheckedListener(this);
		prefListener = new SettingsPrefListener(this);
	}
	
	public void resetToDefaults() {
		SharedPreferences.Editor e = QQMarketApplication.getAppContext()
				.getSharedPreferences("QQ_APP_MARKET_PAD",
						Context.MODE_PRIVATE).edit();

		e.putBoolean("StartDownloadAuto_preference", false);
		e.putBoolean("DeleteDownloadAuto_preference", false);
		e.putInt("save_data_preference", 1);
		e.putBoolean("UpdateWarn_preference", true);
		e.putBoolean("SoundDownloadAuto_preference", true);
		e.putBoolean("InstallDownloadAuto_preference", true);
		// Thread count and size limit are stored as strings and parsed back with Integer.parseInt
		// when loaded.
		e.putString("max_download_thread_preference", "2");
		e.putString("max_download_size_preference", "-1");
		e.putBoolean("Widget_Autoupdate_preference", true);

		e.commit();		
	}
	
	public void loadFromPrefs() {
		SharedPreferences sp = QQMarketApplication.getAppContext()
				.getSharedPreferences("QQ_APP_MARKET_PAD",
						Context.MODE_PRIVATE);

    	autoStart = sp.getBoolean("StartDownloadAuto_preference", false);
    	autoDelete = sp.getBoolean("DeleteDownloadAuto_preference", false);
    	saveDataMode = sp.getInt("save_data_preference", 1);
    	updateWarn = sp.getBoolean("UpdateWarn_preference", true);
    	soundAuto = sp.getBoolean("SoundDownloadAuto_preference", true);
    	installAuto = sp.getBoolean("InstallDownloadAuto_preference", true);
    
    	// A stored value that is not an integer, such as "" or "two", falls back to 2 threads.
    	String t = sp.getString("max_download_thread_preference", "2");
        try {
            maxThreadCount = Integer.parseInt(t);
        } catch (Exception e) {
            e.printStackTrace();
            maxThreadCount = 2;
        }
        // Synced after every reload, so SettingsPrefListener reacts only to counts that differ
        // from the loaded one.
        lastThreadCount = maxThreadCount;
        
        t = sp.getString("max_download_size_preference", "-1");
        try {
            maxDownloadSize = Integer.parseInt(t);
        } catch (Exception e) {
            e.printStackTrace();
            maxDownloadSize = -1;
        }
    }
}
