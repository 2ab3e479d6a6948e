package com.tencent.pad.qq.module.views;

/**
 * Told when a SizeChangedEditText changes size.
 */
public interface OnSizeChangeListener {
	void onSizeChanged(int w, int h, int oldw, int oldh);
}
