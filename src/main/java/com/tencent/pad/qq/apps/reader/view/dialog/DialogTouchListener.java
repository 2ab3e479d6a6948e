/*
 * Callback interface that receives a MotionEvent for touch handling.
 */
package com.tencent.pad.qq.apps.reader.view.dialog;

import android.view.MotionEvent;

public interface DialogTouchListener {
	public void onTouchEvent(MotionEvent event);
}
