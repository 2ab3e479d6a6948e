package com.tencent.pad.qq.apps.news.network;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 下载图片的接口
 */
public interface DownImageInterface {
	/**
	 * 返回UI的实际context
	 * @return 实际的context
	 */
	public Context getContext();
	/**
	 * 实际的新闻图片列表返回
	 * @param row 实际的行
	 * @param column 实际的列
	 * @param map 图片本身
	 */
	public void onImageLoaded(int row, int column, Bitmap map);
}
