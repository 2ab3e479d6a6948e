/*
 * Refreshes DownloadSettings fields on every preference change, whatever the key. It tells ApkCtrl
 * when the maximum download thread count differs from the last one seen.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.controller;

import android.content.SharedPreferences;

import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.ApkCtrl;

class SettingsPrefListener implements SharedPreferences.OnSharedPreferenceChangeListener{

	final DownloadSettings settings;
	
	SettingsPrefListener(DownloadSettings settings) {
		this.settings = settings;
	}

	public void onSharedPreferenceChanged(SharedPreferences pref, String key) {
  	    settings.autoStart = pref.getBoolean("StartDownloadAuto_preference", false);
    	settings.autoDelete = pref.getBoolean("DeleteDownloadAuto_preference", false);
    	settings.updateWarn = pref.getBoolean("UpdateWarn_preference", true);
    	settings.installAuto = pref.getBoolean("InstallDownloadAuto_preference", false);
    	// A missing value reads as "1"; a value that cannot be parsed becomes 2.
    	String t = pref.getString("max_download_thread_preference", "1");
        try {
            settings.maxThreadCount = Integer.parseInt(t);
        } catch (Exception e) {
        	settings.maxThreadCount = 2;
        }
        
        // With lastThreadCount 2, a new value of 3 calls onMaxDownloadTaskCountChange(3) and
        // stores 3. A later change to another key, with the count still 3, makes no call.
        if(settings.lastThreadCount != settings.maxThreadCount){
            ApkCtrl.onMaxDownloadTaskCountChange(settings.maxThreadCount);
            settings.lastThreadCount = settings.maxThreadCount;
        }
        
        t = pref.getString("max_download_size_preference", "-1");
        try {
            settings.maxDownloadSize = Integer.parseInt(t);
        } catch (Exception e) {
        	settings.maxDownloadSize = -1;
        }
	}
	
}
