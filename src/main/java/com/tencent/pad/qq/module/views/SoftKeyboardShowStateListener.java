/*
 * Callback for the soft-keyboard detecting layouts, plus their 128 px threshold.
 */
package com.tencent.pad.qq.module.views;

public interface SoftKeyboardShowStateListener {
	final static int SOFTKEYBOARD_MIN_HEIGHT = 128;

	void onSoftKeyboardStateChanged(boolean isShown);
}
