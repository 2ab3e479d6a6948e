package com.tencent.pad.qq.module.qzone.qzone.util;

import android.os.Environment;

/**
 * State of the external storage where the feed keeps its downloaded pictures.
 */
public class SDCardUtil {
	public static boolean isSDCardExist() {
		String state = Environment.getExternalStorageState();
		return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
	}

	public static boolean isReadable() {
		return isSDCardExist();
	}

	public static boolean isWriteable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
