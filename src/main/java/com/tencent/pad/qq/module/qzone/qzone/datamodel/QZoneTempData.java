/*
 * Static tab constants plus curFrame, the current tab, which starts at -1 before any tab is set.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel;

public class QZoneTempData {

	public final static int  TAB_PERSONCENTER = 0;
	public final static int  TAB_PERSONHOME   = 1;

	public static int curFrame = -1;  //0表示 personCenter界面  1表示 personHome界面
}
