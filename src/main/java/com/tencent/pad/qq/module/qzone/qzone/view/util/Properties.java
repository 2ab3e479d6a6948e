/*
 * Holds one shared wrapper around the private "QZ_setting" SharedPreferences, with typed reads and
 * writes by key. Each write opens an editor and commits at once. Reads return null, 0 or false
 * when the key is missing, so a stored 0 or false looks the same as an absent key.
 */
package com.tencent.pad.qq.module.qzone.qzone.view.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Properties {
	private static Properties instance = null;

	SharedPreferences preferences;

	private Properties() {

	}

	private Properties(Context context) {
		super();
		preferences = context.getSharedPreferences("QZ_setting", Context.MODE_PRIVATE);
	}

	/**
	 * Only the first call's context opens the preferences, and later contexts are ignored. The
	 * second null check inside the lock stops two racing threads from both constructing an
	 * instance.
	 */
	public static Properties getInstance(Context context) {
		if (instance == null) {

			synchronized (Properties.class) {

				if (instance == null) {

					instance = new Properties(context);
				}
			}
		}

		return instance;
	}

	public void removeValue(String key) {
		SharedPreferences.Editor editor = preferences.edit();

		editor.remove(key);
		editor.commit();
	}

	public void writeInt(String key, int value) {
		SharedPreferences.Editor editor = preferences.edit();

		editor.putInt(key, value);
		editor.commit();
	}

	public void writeString(String key, String value) {
		SharedPreferences.Editor editor = preferences.edit();

		editor.putString(key, value);
		editor.commit();
	}

	public void writeBoolean(String key, boolean value) {
		SharedPreferences.Editor editor = preferences.edit();

		editor.putBoolean(key, value);
		editor.commit();
	}

	public String readString(String key) {
		return preferences.getString(key, null);
	}

	public int readInt(String key) {
		return preferences.getInt(key, 0);
	}

	public boolean readBoolean(String key) {
		return preferences.getBoolean(key, false);
	}
}
