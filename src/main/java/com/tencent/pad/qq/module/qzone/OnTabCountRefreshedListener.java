/*
 * Callback for a QZoneHomePageTab reporting its refreshed count.
 */
package com.tencent.pad.qq.module.qzone;

public interface OnTabCountRefreshedListener
{
	void onTabCountRefreshed(QZoneHomePageTab tabView, int count);
}
