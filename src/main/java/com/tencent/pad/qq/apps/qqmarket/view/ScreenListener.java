/*
 * Pages implement this to learn when they are shown or hidden.
 */
package com.tencent.pad.qq.apps.qqmarket.view;

public interface ScreenListener {
	void onShow();

	void onHide();
}
