package com.tencent.pad.qq.module.qzone.qzone.hd;

import android.graphics.Bitmap;

/**
 * Result of getImage; result starts as UNKNOWN_ERROR, and bitmap is non-null only when result is
 * OK.
 */
public class ImageLoader$AsycBitmap {
	public Bitmap bitmap = null;
	public int result = UNKNOWN_ERROR;
	public int bitmapsize = 0;
	/**
	 * Zero means success and every failure code is negative.
	 */
	public static final int OK = 0;
	public static final int NET_ERROR = -2;
	public static final int TOO_LARGE = -1;
	public static final int SAVE_ERROR = -3;
	public static final int UNKNOWN_ERROR = -4;
}
