/*
 * Holds the device's portrait and landscape screen sizes plus a config value, and persists the
 * four dimensions in SharedPreferences. saveScreenSize sets the fields and writes them, and
 * loadScreenSize restores them on a later start. The preferences file name ends with the system
 * build's incremental version, so after a system update nothing is found and loadScreenSize
 * returns false. isScreenSupported judges the portrait size against fixed minimums.
 */
package com.tencent.padqq.global;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class DeviceInfo {
	
	/**
	 * Only the portrait size is compared against these minimums.
	 */
	private static final int MIN_SCREEN_WIDTH_SURPPORT = 480;//最小支持的屏幕

	private static final int MIN_SCREEN_HEIGHT_SURPPORT = 700;//最小支持的屏幕
	
	public static final String SHAREDPREFERENCE_SCREEN = "screen_adapter";
	//手机横屏大小
	private int widthLand = 0;
	private int heightLand = 0;
	
	/**
	 * Default that stays until saveScreenSize sets it; it is neither written to nor read from
	 * preferences, so after a restart only this default applies.
	 */
	private int configValue = 38;
	//手机竖屏大小
	private int widthPort = 0;
	private int heightPort = 0;
	
	/**
	 * 保存屏幕大小
	 */
	public void saveScreenSize(Context pad,int portWidth,int portHeight,int landWidth,int landHeight,int configValue){
		
		this.widthPort = portWidth;
		this.heightPort = portHeight;
		
		this.widthLand = landWidth;
		this.heightLand = landHeight;
		
		this.configValue = configValue;
		SharedPreferences shareRef = pad.getSharedPreferences(SHAREDPREFERENCE_SCREEN + Build.VERSION.INCREMENTAL, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = shareRef.edit();
		editor.putInt("width_port", portWidth);
		editor.putInt("height_port", portHeight);
		editor.putInt("width_land", landWidth);
		editor.putInt("height_land", landHeight);
		// commit writes synchronously and its boolean result is ignored.
		editor.commit();
	}
	/**
	 * 获取屏幕大小
	 */
	public boolean loadScreenSize(Context pad){
		boolean readSucc = false;
		SharedPreferences shareRef = pad.getSharedPreferences(SHAREDPREFERENCE_SCREEN + Build.VERSION.INCREMENTAL, Context.MODE_PRIVATE);
		int portWidth = shareRef.getInt("width_port",0);
		int portHeight = shareRef.getInt("height_port", 0);
		int landWidth = shareRef.getInt("width_land", 0);
		int landHeight = shareRef.getInt("height_land", 0);
		// Any zero dimension, including a missing key that reads as 0, counts as no saved size and
		// leaves the fields untouched.
		if(portWidth != 0 && portHeight != 0 && landWidth != 0 && landHeight != 0){
			this.widthPort = portWidth;
			this.heightPort = portHeight;
			
			this.widthLand = landWidth;
			this.heightLand = landHeight;
			readSucc = true;
		}
		
		return readSucc;
	}

	public boolean isScreenSupported(){
		boolean supported = false;
		// Example: portrait 480x700 passes, 479x800 fails; the landscape size is not checked.
		if(widthPort >= MIN_SCREEN_WIDTH_SURPPORT && heightPort >= MIN_SCREEN_HEIGHT_SURPPORT){
			supported = true;
		}
		return supported;
	}

	public int getWidthLand() {
		return widthLand;
	}

	public int getHeightLand() {
		return heightLand;
	}

	public int getWidthPort() {
		return widthPort;
	}

	public int getHeightPort() {
		return heightPort;
	}

	public int getConfigValue() {
		return configValue;
	}
}
