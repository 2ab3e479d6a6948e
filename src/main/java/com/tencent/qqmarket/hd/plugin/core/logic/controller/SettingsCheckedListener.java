/*
 * Saves a toggled CompoundButton as a boolean preference keyed by the button's String tag, commits
 * it, and reloads every DownloadSettings field from the file.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.tencent.qqmarket.hd.plugin.core.global.QQMarketApplication;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.ApkCtrl;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.ProtocolCtrl;

class SettingsCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {
	final DownloadSettings settings;
	
	SettingsCheckedListener(DownloadSettings settings) {
		this.settings = settings;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		String tag = (String) buttonView.getTag();

		SharedPreferences.Editor editor = QQMarketApplication.getAppContext()
				.getSharedPreferences("QQ_APP_MARKET_PAD",
						Context.MODE_PRIVATE).edit();

		editor.putBoolean(tag, isChecked);
		editor.commit();

		// Runs after commit, so the reload sees the new value.
		settings.loadFromPrefs();

		// 应用更新
		if (tag.equals("UpdateWarn_preference")) {
			if (ApkCtrl.apkInstallGetAllUpdates() == null) {
				ProtocolCtrl.sendCheckUpdate(
						null, ApkCtrl.apkInstallGetCheckUpdateData(), (byte) 1);
			}
		}
	}
}
