/*
 * Callback that receives one total vertical scroll value.
 */
package com.tencent.pad.qq.module.qzone.qzone.personalcenter;

public interface ListViewOnScrollListner {
	void onScroll(int totalY);
}
